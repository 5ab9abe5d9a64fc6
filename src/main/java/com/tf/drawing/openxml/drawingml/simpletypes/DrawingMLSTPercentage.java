package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_Percentage: a percentage in 1000ths of a percent.
 */
public class DrawingMLSTPercentage {
	public int value = 0;

	public int getValue() {
		return value;
	}
}
