/*
 * Adapts CharSequence items to the platform's simple spinner row and places each item's text in
 * the row's text1 view.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class StyledTextAdapter extends ArrayAdapter<CharSequence> {

	public StyledTextAdapter(Context context, int resId) {
		super(context, android.R.layout.simple_spinner_item);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		View view = super.getView(position, convertView, parent);
		
		TextView tv = (TextView) view.findViewById(android.R.id.text1);
		// Passes the CharSequence unchanged, so any spans on the item reach the TextView.
		tv.setText(getItem(position));
		
		return view;
	}
}
