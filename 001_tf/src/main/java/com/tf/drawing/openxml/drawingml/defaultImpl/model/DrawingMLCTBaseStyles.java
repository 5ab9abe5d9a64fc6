package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_BaseStyles: the theme elements, of which the colour and font schemes are kept.
 */
final public class DrawingMLCTBaseStyles extends DrawingMLObject {
	public DrawingMLCTColorScheme clrScheme = null;
	public DrawingMLCTFontScheme fontScheme = null;
}
