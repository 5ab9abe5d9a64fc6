package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * EG_LineFillProperties: how a line is filled; one of the fields is set.
 */
final public class DrawingMLEGLineFillProperties extends DrawingMLObject {
	public DrawingMLCTNoFillProperties noFill = null;
	/** The colour of a solidFill. */
	public DrawingMLEGColorChoice solidFill = null;
	public DrawingMLCTGradientFillProperties gradFill = null;
}
