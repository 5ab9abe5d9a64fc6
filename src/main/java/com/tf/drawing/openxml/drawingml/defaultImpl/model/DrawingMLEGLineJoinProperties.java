package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * EG_LineJoinProperties: how line segments join; one of the fields is set.
 */
final public class DrawingMLEGLineJoinProperties extends DrawingMLObject {
	public DrawingMLCTLineJoinRound round = null;
	public DrawingMLCTLineJoinBevel bevel = null;
	public DrawingMLCTLineJoinMiterProperties miter = null;
}
