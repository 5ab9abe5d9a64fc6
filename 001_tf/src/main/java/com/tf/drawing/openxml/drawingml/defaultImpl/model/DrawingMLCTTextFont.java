package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_TextFont: a typeface, with its PANOSE number when known.
 */
final public class DrawingMLCTTextFont extends DrawingMLObject {
	public String typeface = null;
	public String panose = null;
}
