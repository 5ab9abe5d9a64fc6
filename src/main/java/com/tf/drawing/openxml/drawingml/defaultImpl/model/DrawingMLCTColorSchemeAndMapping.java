package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ColorSchemeAndMapping: an extra colour scheme with its colour mapping.
 */
final public class DrawingMLCTColorSchemeAndMapping extends DrawingMLObject {
	public DrawingMLCTColorScheme clrScheme = null;
	public DrawingMLCTColorMapping clrMap = null;
}
