package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * a:CT_GroupFillProperties
 * Represents group fill properties.
 */
final public class DrawingMLCTGroupFillProperties extends DrawingMLObject {
	
}
