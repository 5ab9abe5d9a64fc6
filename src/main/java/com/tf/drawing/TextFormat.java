package com.tf.drawing;

import java.awt.Insets;

/**
 * The text layout of a shape. MARGIN is in twips; the default is 0.05 inch at top and bottom and
 * 0.1 inch at left and right.
 */
public class TextFormat extends Format {

	public static final IShape.Key FIT_TEXT_TO_SHAPE = new IShape.Key("TextFormat", "FitTextToShape");
	public static final IShape.Key MARGIN = new IShape.Key("TextFormat", "Margin");

	public TextFormat() {
		put(FIT_TEXT_TO_SHAPE, Boolean.FALSE);
		put(MARGIN, new Insets(72, 144, 72, 144));
	}

	public boolean isFitTextToShape() {
		return ((Boolean) get(FIT_TEXT_TO_SHAPE)).booleanValue();
	}

	public Insets getMargin() {
		return (Insets) get(MARGIN);
	}
}
