package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_DrawingElementId: the id of a drawing element.
 */
public class DrawingMLSTDrawingElementId {
	public long value = 0;
}
