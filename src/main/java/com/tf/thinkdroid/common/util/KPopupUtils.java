package com.tf.thinkdroid.common.util;

import android.content.Context;

/**
 * Unit conversions for the popup menus.
 */
public final class KPopupUtils {
	private KPopupUtils() {
	}

	/** Converts density-independent pixels to pixels, rounded. */
	public static int dipToPixel(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
