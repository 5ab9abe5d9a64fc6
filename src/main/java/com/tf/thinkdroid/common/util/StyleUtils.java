package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.content.res.TypedArray;

public final class StyleUtils {
	
	// Private constructor for utility class.
	private StyleUtils() {

	}
	
	//
	// Fields
	//
	
	/** default text highlight color, read from the TextAppearance textColorHighlight attribute. */
	private static Integer mTextHighlightColor = null;
	
    //
    // Public methods
    //

	/** get default text highlight color. */
	public static int getDefaultTextHighlightColor(Context ctx) {
		// Computed once and cached for the process, so later calls ignore ctx. A first call with a
		// null ctx caches the fallback for good.
		if (mTextHighlightColor == null) {
			// fallback text highlight color
			mTextHighlightColor = 0xFFBBDDFF;
			if (ctx != null) {
				int[] attrToFetch = new int[] { android.R.attr.textColorHighlight };
				TypedArray a = ctx.obtainStyledAttributes(android.R.style.TextAppearance, attrToFetch);
				// getIndexCount() is 0 when TextAppearance does not define the attribute, and the
				// fallback color is kept then.
				if (a != null && a.getIndexCount() > 0) {
					mTextHighlightColor = a.getColor(0, 0xFFBBDDFF);
				}
				a.recycle();
			}
		}
	
		// Auto-unboxed; never null here because the fallback is assigned before any lookup.
		return mTextHighlightColor;
	}
    
}
