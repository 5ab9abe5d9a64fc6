package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_PositiveFixedPercentage.
 */
public class DrawingMLSTPositiveFixedPercentage {
	public DrawingMLSTPercentage value = null;
}
