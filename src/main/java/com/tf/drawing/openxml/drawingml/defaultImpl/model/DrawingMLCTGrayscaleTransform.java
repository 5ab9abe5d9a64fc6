package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/*
 *  The CT_GrayscaleTransform has completely no attribute fields.
 */
final public class DrawingMLCTGrayscaleTransform extends DrawingMLObject {
	
}
