/*
 * Rectangle given by four adjustable coordinates l, t, r and b, each null until set; nothing here
 * checks their order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

final public class DrawingMLCTGeomRect extends DrawingMLObject {
	public DrawingMLSTAdjCoordinate l = null;
	public DrawingMLSTAdjCoordinate t = null;
	public DrawingMLSTAdjCoordinate r = null;
	public DrawingMLSTAdjCoordinate b = null;
}
