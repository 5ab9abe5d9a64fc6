package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * EG_ColorTransform: one transform of a colour (lumMod, alpha, shade, ...) by its element name
 * and val; transforms without a value (inv, gray, ...) have a null val.
 */
final public class DrawingMLEGColorTransform extends DrawingMLObject {
	public String name = null;
	public String val = null;
}
