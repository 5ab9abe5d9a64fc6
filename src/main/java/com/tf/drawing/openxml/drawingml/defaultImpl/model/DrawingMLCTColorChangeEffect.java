package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ColorChangeEffect: pixels of colour clrFrom become clrTo.
 */
final public class DrawingMLCTColorChangeEffect extends DrawingMLObject {
	public DrawingMLCTColor clrFrom = null;
	public DrawingMLCTColor clrTo = null;
	public Boolean useA = null;
}
