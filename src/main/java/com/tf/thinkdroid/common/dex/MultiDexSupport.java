package com.tf.thinkdroid.common.dex;

import android.content.Context;

/**
 * Loads the secondary dex files of the application.
 * <p>
 * This build puts all classes into one dex, so there is nothing to load: installDex does nothing.
 */
public final class MultiDexSupport {

	private MultiDexSupport() {
	}

	public static void installDex(Context context) {
		// all classes are in the primary dex
	}
}
