package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_LineWidth: a line width held in an ST_Coordinate (EMUs).
 */
public class DrawingMLSTLineWidth {
	public DrawingMLSTCoordinate value = null;
}
