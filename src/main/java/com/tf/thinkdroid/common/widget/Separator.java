package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.view.View;

/**
 * A thin vertical line between groups of toolbar items.
 */
class Separator extends View {

	private static final int COLOR = 0xff707070;

	Separator(Context context) {
		super(context);
		setBackgroundColor(COLOR);
		setLayoutParams(new ViewGroup.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
