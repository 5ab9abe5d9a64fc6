package com.tf.thinkdroid.common.system;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Physical facts of the device's screen. The sizes are in twips (1/1440 inch), for the device held
 * in portrait: width is the short side, height the long one.
 */
public final class HardwareProfile {

	private HardwareProfile() {
	}

	private static DisplayMetrics getMetrics() {
		return Resources.getSystem().getDisplayMetrics();
	}

	/**
	 * True when the screen reports no physical density, so its size is unknown and callers must
	 * fall back to the logical density.
	 */
	public static boolean isFallback() {
		DisplayMetrics metrics = getMetrics();
		return metrics.xdpi <= 0 || metrics.ydpi <= 0;
	}

	public static int getDisplayWidth() {
		DisplayMetrics metrics = getMetrics();
		return Math.round(Math.min(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi) * 1440);
	}

	public static int getDisplayHeight() {
		DisplayMetrics metrics = getMetrics();
		return Math.round(Math.max(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi) * 1440);
	}
}
