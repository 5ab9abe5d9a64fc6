package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ColorReplaceEffect: all colour is replaced by one colour.
 */
final public class DrawingMLCTColorReplaceEffect extends DrawingMLObject {
	public DrawingMLEGColorChoice _EG_ColorChoice = null;
}
