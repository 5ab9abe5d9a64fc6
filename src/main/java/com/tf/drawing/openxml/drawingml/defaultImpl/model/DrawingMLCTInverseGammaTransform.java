package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/*
 *  The CT_InverseGammaTransform has completely no attribute fields.
 */
final public class DrawingMLCTInverseGammaTransform extends DrawingMLObject {
	
}
