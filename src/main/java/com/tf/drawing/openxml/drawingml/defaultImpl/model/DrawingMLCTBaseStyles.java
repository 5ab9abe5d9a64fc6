package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_BaseStyles: the theme elements, of which the colour scheme is kept.
 */
final public class DrawingMLCTBaseStyles extends DrawingMLObject {
	public DrawingMLCTColorScheme clrScheme = null;
}
