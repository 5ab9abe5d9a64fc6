package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

/**
 * CT_RelativeRect: insets from the left, top, right and bottom edges, as percentages.
 */
final public class DrawingMLCTRelativeRect extends DrawingMLObject {
	public DrawingMLSTPercentage l = null;
	public DrawingMLSTPercentage t = null;
	public DrawingMLSTPercentage r = null;
	public DrawingMLSTPercentage b = null;
}
