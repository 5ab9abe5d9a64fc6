package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One horizontal row of {@link TouchToolbars}: the main toolbar or a sub toolbar. A sub toolbar
 * has the selected colour as background and slides in when it is shown.
 */
class TouchToolbar extends LinearLayout {

	private static final int MAIN_BACKGROUND = 0xff202020;

	private final boolean mIsSubToolbar;

	TouchToolbar(Context context, boolean isSubToolbar) {
		super(context);
		mIsSubToolbar = isSubToolbar;
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setBackgroundColor(isSubToolbar ? TouchToolbars.SELECTED_COLOR : MAIN_BACKGROUND);
	}

	boolean isEmpty() {
		return getChildCount() == 0;
	}

	void addItem(View item) {
		addView(item);
	}

	@Override
	public void setVisibility(int visibility) {
		boolean appears = visibility == View.VISIBLE && getVisibility() != View.VISIBLE;
		super.setVisibility(visibility);
		if (mIsSubToolbar && appears) {
			startAnimation(TouchToolbars.ANIMATION);
		}
	}
}
