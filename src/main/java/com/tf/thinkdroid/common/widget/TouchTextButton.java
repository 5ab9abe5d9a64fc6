package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * A toolbar button showing its title.
 */
class TouchTextButton extends TouchItem {

	private final TextView mText;

	TouchTextButton(TouchToolbars toolbars, Context context, int group, int id, String title, boolean isGroup) {
		super(toolbars, context, group, id, title, null, isGroup);
		mText = new TextView(context);
		mText.setTextColor(Color.WHITE);
		mText.setText(title);
		addView(mText);
	}

	@Override
	public void setTitle(String title) {
		super.setTitle(title);
		mText.setText(title);
	}
}
