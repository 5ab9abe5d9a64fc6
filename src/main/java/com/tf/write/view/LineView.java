package com.tf.write.view;

/**
 * A laid out line of text: the width that its text takes.
 */
public class LineView {

	private final float contentWidth;

	public LineView(float contentWidthTwips) {
		contentWidth = contentWidthTwips;
	}

	/** The width of the line's text in twips. */
	public float getContentWidth() {
		return contentWidth;
	}
}
