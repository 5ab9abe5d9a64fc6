package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_Color: an element that holds one colour choice.
 */
final public class DrawingMLCTColor extends DrawingMLObject {
	public DrawingMLEGColorChoice _EG_ColorChoice = null;
}
