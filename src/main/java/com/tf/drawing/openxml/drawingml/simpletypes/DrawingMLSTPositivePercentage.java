package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_PositivePercentage: a percentage that is not negative.
 */
public class DrawingMLSTPositivePercentage {
	public DrawingMLSTPercentage value = null;

	public static DrawingMLSTPositivePercentage createObjectFromString(String s) {
		DrawingMLSTPositivePercentage percentage = new DrawingMLSTPositivePercentage();
		percentage.value = new DrawingMLSTPercentage();
		percentage.value.value = Integer.parseInt(s.trim());
		return percentage;
	}
}
