package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/*
 *  The CT_InverseTransform has completely no attribute fields.
 */
final public class DrawingMLCTInverseTransform extends DrawingMLObject {
	
}
