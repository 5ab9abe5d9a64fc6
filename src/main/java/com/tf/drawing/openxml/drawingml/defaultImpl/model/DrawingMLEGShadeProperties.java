package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * EG_ShadeProperties: a linear or a path gradient; one of the fields is set.
 */
final public class DrawingMLEGShadeProperties extends DrawingMLObject {
	public DrawingMLCTLinearShadeProperties lin = null;
	public DrawingMLCTPathShadeProperties path = null;
}
