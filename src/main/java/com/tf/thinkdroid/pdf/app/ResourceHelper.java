package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.content.res.Resources;

/**
 * Looks the viewer's resources up by name in the application's package. An absent resource gives
 * -1.
 */
public final class ResourceHelper {

	private static Resources res;
	private static String packageName;

	private ResourceHelper() {
	}

	public static void initPackageName(Context context) {
		res = context.getApplicationContext().getResources();
		packageName = context.getPackageName();
	}

	private static int getId(String name, String type) {
		int id = res.getIdentifier(name, type, packageName);
		return id == 0 ? -1 : id;
	}

	public static int getLayoutId(String name) {
		return getId(name, "layout");
	}

	public static int getViewId(String name) {
		return getId(name, "id");
	}

	public static int getStringId(String name) {
		return getId(name, "string");
	}

	public static int getDrawableId(String name) {
		return getId(name, "drawable");
	}
}
