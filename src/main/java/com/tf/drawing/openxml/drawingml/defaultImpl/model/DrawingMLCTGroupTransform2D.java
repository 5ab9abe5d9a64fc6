package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;

/**
 * 
 * 
 * This element defines a container for the specified parameters describing a
 * transform for a group of shapes. Unlike typical transforms, it does not
 * specify any rendered geometry.
 */
final public class DrawingMLCTGroupTransform2D extends DrawingMLObject {
	/**
	 * Each of off, ext, chOff and chExt starts null, as do rot and both flip flags.
	 */
	public DrawingMLCTPoint2D off = null;
	public DrawingMLCTPositiveSize2D ext = null;
	public DrawingMLCTPoint2D chOff = null;
	public DrawingMLCTPositiveSize2D chExt = null;
	public DrawingMLSTAngle rot = null;
	public Boolean flipH = null;
	public Boolean flipV = null;
}
