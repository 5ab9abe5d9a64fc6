package com.tf.thinkdroid.drawing.util;

import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;

/**
 * Converts the drawing model's colours to Android colours.
 */
public final class TypeConverter {

	private TypeConverter() {
	}

	/**
	 * The Android ARGB value of the colour with the opacity (0 to 1) as alpha; a scheme colour is
	 * black (the word processor keeps no colour scheme for its shapes).
	 */
	public static int convert(MSOColor color, double opacity, IShape shape) {
		java.awt.Color c = color.toRGBColor(null);
		int alpha = (int) Math.round(Math.max(0, Math.min(1, opacity)) * 255);
		return alpha << 24 | c.getRed() << 16 | c.getGreen() << 8 | c.getBlue();
	}
}
