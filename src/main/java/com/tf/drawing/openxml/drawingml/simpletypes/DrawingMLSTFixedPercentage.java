package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_FixedPercentage.
 */
public class DrawingMLSTFixedPercentage {
	public DrawingMLSTPercentage value = null;
}
