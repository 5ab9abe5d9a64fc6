package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.widget.Toast;

import com.tf.thinkdroid.common.R;

/**
 * Application update check.
 * <p>
 * Stand-in: the update server cannot be reached here, so no network is used and the check always
 * finds the installed version current.
 */
public final class Updater {

	private Updater() {
	}

	public static void update(Activity activity) {
		Toast.makeText(activity, R.string.updater_uptodate, Toast.LENGTH_SHORT).show();
	}
}
