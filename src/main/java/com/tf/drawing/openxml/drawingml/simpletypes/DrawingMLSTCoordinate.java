package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_Coordinate: a length in EMUs.
 */
public class DrawingMLSTCoordinate {
	public long value = 0;
}
