package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen measures of the device.
 */
public final class AndroidUtils {

	private AndroidUtils() {
	}

	/** The display's width and height in pixels, in this order. */
	public static float[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new float[] { dm.widthPixels, dm.heightPixels };
	}

	public static int dipToPixel(Context context, int dip) {
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}

	/** A large or extra large screen (a tablet). */
	public static boolean isLargeScreen(Context context) {
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
