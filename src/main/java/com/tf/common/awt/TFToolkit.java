package com.tf.common.awt;

import android.content.res.Resources;

/**
 * Screen facts for the drawing code, like java.awt.Toolkit.
 */
public final class TFToolkit {

	private TFToolkit() {
	}

	/** Dots per inch of the default screen. */
	public static int getDefaultScreenResolution() {
		return Resources.getSystem().getDisplayMetrics().densityDpi;
	}

	/** The same resolution, under the name that the write constants use. */
	public static int getScreenResolution() {
		return getDefaultScreenResolution();
	}
}
