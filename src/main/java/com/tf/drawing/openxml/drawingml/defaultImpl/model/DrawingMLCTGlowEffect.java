/*
 * Glow effect made of a color choice and a positive-coordinate radius, both optional.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

final public class DrawingMLCTGlowEffect extends DrawingMLObject {
	public DrawingMLEGColorChoice _EG_ColorChoice = null;
	public DrawingMLSTPositiveCoordinate rad = null;
}
