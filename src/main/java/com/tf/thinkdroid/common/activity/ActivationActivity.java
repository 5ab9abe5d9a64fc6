package com.tf.thinkdroid.common.activity;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/**
 * Product activation.
 */
public class ActivationActivity extends Activity {

	/** Name of the activation licence file in the app's private files. */
	private static final String LICENSE_FILE_NAME = "license";

	/** True if this copy holds an activation licence file. */
	public static boolean isLicenseFileExist(Context context) {
		return new File(context.getFilesDir(), LICENSE_FILE_NAME).isFile();
	}
}
