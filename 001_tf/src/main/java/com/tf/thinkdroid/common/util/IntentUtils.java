package com.tf.thinkdroid.common.util;

import android.content.Intent;

import com.tf.thinkdroid.common.activity.LicenseCheckActivity;

/**
 * Intents for the app's own screens.
 */
public final class IntentUtils {

	/** The application's package (the manifest package). */
	private static final String APP_PACKAGE = "com.tf.thinkdroid.hdamarket";

	private IntentUtils() {
	}

	/**
	 * Starts the market licence check; its result is RESULT_OK only for a licensed copy. The intent
	 * names the component, so no other application can answer it.
	 */
	public static Intent createForLicenseVerification() {
		Intent intent = new Intent();
		intent.setClassName(APP_PACKAGE, LicenseCheckActivity.class.getName());
		return intent;
	}
}
