package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.view.Display;

/**
 * Display helpers.
 */
public final class DisplayUtils {

	private DisplayUtils() {
	}

	/** The display the activity is shown on, or null if it has no window yet. */
	public static Display getDisplay(Activity activity) {
		if (activity.getWindowManager() == null) {
			return null;
		}
		return activity.getWindowManager().getDefaultDisplay();
	}
}
