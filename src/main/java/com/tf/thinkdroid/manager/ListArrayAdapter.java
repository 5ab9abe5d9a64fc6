package com.tf.thinkdroid.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A list adapter over an ArrayList. getView returns null here; subclasses build the rows.
 */
public class ListArrayAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected ArrayList<T> mItems;

	public ListArrayAdapter(Context context) {
		this(context, null);
	}

	public ListArrayAdapter(Context context, ArrayList<T> items) {
		this.mContext = context;
		this.mItems = items != null ? items : new ArrayList<T>();
	}

	/** Takes Object so that subclasses can override it without a clash after erasure. */
	@SuppressWarnings("unchecked")
	public void add(Object object) {
		mItems.add((T) object);
	}

	public void remove(Object object) {
		mItems.remove(object);
	}

	public void clear() {
		mItems.clear();
	}

	public void sort(Comparator<? super T> comparator) {
		Collections.sort(mItems, comparator);
	}

	public int getCount() {
		return mItems.size();
	}

	public T getItem(int position) {
		return mItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
