package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The empty space put between two items of a {@link TouchToolbars} row.
 */
class Strut extends View {

	Strut(TouchToolbars toolbars, Context context) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(toolbars.mStrutWidth, 1));
	}
}
