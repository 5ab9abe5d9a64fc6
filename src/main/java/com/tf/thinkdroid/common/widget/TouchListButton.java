package com.tf.thinkdroid.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * A toolbar button that offers a list of items. The chosen item is shown on the button and
 * passed to the action of this id as the selected value.
 */
class TouchListButton extends TouchItem {

	private final String[] mItems;
	private final TextView mText;
	private String mSelected;

	TouchListButton(TouchToolbars toolbars, Context context, int id, String title, Drawable icon, String[] items) {
		super(toolbars, context, Integer.MIN_VALUE, id, title, icon, false);
		mItems = items;
		mText = new TextView(context);
		mText.setTextColor(Color.WHITE);
		mText.setText(title);
		addView(mText);
	}

	@Override
	public Object getSelected() {
		return mSelected;
	}

	@Override
	public void setSelected(Object selected) {
		if (selected instanceof String) {
			mSelected = (String) selected;
			mText.setText(mSelected);
		} else {
			super.setSelected(selected);
		}
	}

	@Override
	void onItemClick() {
		if (!mEnabled) {
			return;
		}
		new AlertDialog.Builder(getContext()).setTitle(getTitle())
				.setItems(mItems, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						setSelected((Object) mItems[which]);
						performAction(mItems[which]);
					}
				}).show();
	}
}
