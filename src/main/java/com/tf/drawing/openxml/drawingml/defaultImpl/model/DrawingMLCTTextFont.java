package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_TextFont: a typeface.
 */
final public class DrawingMLCTTextFont extends DrawingMLObject {
	public String typeface = null;
}
