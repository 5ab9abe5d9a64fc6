package com.tf.write.util;

import com.tf.write.view.DocumentView;

/**
 * Converts the model's lengths to pixels at zoom 1.
 */
public final class Converter {

	private Converter() {
	}

	public static float twip2pixel(float twips) {
		return twips * DocumentView.PX_PER_TWIP;
	}
}
