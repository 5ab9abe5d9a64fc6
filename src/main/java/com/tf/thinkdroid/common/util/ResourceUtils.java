package com.tf.thinkdroid.common.util;

import android.content.Context;

/**
 * Resource look-ups by name.
 */
public final class ResourceUtils {

	private ResourceUtils() {
	}

	/** The string resource of the given name in the app's package, or null if there is none. */
	public static String getString(Context context, String resourceName) {
		int id = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
		return id == 0 ? null : context.getString(id);
	}
}
