package com.tf.thinkdroid.common.system;

import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Metrics of a display.
 */
public final class DisplayInfo {

	private DisplayInfo() {
	}

	private static DisplayMetrics getMetrics(Display display) {
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		return metrics;
	}

	public static float getXdpi(Display display) {
		return getMetrics(display).xdpi;
	}

	public static boolean isPortrait(Display display) {
		DisplayMetrics metrics = getMetrics(display);
		return metrics.heightPixels > metrics.widthPixels;
	}

	public static int getHeightPixels(Display display) {
		return getMetrics(display).heightPixels;
	}
}
