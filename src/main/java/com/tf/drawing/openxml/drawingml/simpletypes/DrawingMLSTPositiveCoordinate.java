package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_PositiveCoordinate: a length in EMUs.
 */
public class DrawingMLSTPositiveCoordinate {
	public long value = 0;
}
