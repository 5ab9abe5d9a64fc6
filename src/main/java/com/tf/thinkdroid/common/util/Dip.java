package com.tf.thinkdroid.common.util;

import android.content.res.Resources;

/**
 * Converts between pixels and density independent pixels of the default display.
 */
public final class Dip {

	private Dip() {
	}

	private static float density() {
		return Resources.getSystem().getDisplayMetrics().density;
	}

	public static float px2dip(float px) {
		return px / density();
	}

	public static float dip2px(float dip) {
		return dip * density();
	}
}
