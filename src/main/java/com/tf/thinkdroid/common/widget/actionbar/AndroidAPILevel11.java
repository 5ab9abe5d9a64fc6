package com.tf.thinkdroid.common.widget.actionbar;

import android.app.ActionBar;
import android.app.Activity;

/**
 * The platform action bar calls (API 11). The activity's theme may have no action bar, so every
 * call checks getActionBar() for null.
 */
final class AndroidAPILevel11 {
	private final Activity mActivity;

	AndroidAPILevel11(Activity activity) {
		mActivity = activity;
	}

	void hide() {
		ActionBar actionBar = mActivity.getActionBar();
		if (actionBar != null) actionBar.hide();
	}

	void show() {
		ActionBar actionBar = mActivity.getActionBar();
		if (actionBar != null) actionBar.show();
	}

	void invalidateOptionsMenu() {
		mActivity.invalidateOptionsMenu();
	}

	int getDisplayOptions() {
		ActionBar actionBar = mActivity.getActionBar();
		return actionBar != null ? actionBar.getDisplayOptions() : 0;
	}

	void setDisplayOptions(int options) {
		ActionBar actionBar = mActivity.getActionBar();
		if (actionBar != null) actionBar.setDisplayOptions(options);
	}
}
