/*
 * Finishes the activity when a touch goes down on the watched view, and returns false so the view
 * still handles the touch itself.
 */
package com.tf.thinkdroid.common.widget.actionbar;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

final class HomeButtonTouchListener implements View.OnTouchListener {
	private Activity mActivity;

	HomeButtonTouchListener(Activity activity) {
		mActivity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (mActivity != null) mActivity.finish();
		}

		return false;
	}
}
