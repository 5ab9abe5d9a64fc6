package com.tf.thinkdroid.drawing.util;

import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.show.doc.Slide;

/** Turns the drawing layer's colours into Android ARGB colours. */
public class TypeConverter {

	/**
	 * The ARGB colour of c with the opacity (0..1); a scheme colour is looked up through the slide
	 * that holds the shape.
	 */
	public static int convert(MSOColor c, double opacity, IShape shape) {
		java.awt.Color rgb;
		if (c.getType() == MSOColor.TYPE_SCHEME && shape != null && shape.getContainer() instanceof Slide) {
			rgb = ((Slide) shape.getContainer()).getSchemeColor(c.getValue());
		} else {
			rgb = c.toRGBColor(null);
		}
		int alpha = (int) Math.round(Math.max(0, Math.min(1, opacity)) * 255);
		return (alpha << 24) | (rgb.getRed() << 16) | (rgb.getGreen() << 8) | rgb.getBlue();
	}
}
