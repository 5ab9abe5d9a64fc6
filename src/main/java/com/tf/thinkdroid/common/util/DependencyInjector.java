package com.tf.thinkdroid.common.util;

import android.content.Context;

import com.tf.common.manager.SystemEnv;

import java.io.File;

/**
 * Hands the Android side of the platform to the platform-neutral code, once per process.
 */
public final class DependencyInjector {

	private static boolean initialized = false;

	private DependencyInjector() {
	}

	public static synchronized void ensureInit(Context context) {
		if (initialized) {
			return;
		}
		// user settings (profile) live in the app's private files
		SystemEnv.setCurrent(new SystemEnv(new File(context.getFilesDir(), "config").getPath()));
		initialized = true;
	}
}
