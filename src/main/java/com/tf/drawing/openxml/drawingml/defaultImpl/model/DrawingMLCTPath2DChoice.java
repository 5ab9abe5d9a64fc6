package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 *  One command of a 2D path (move, line, arc, bezier or close),
 *  held as a plain object.
 */
public class DrawingMLCTPath2DChoice extends DrawingMLObject
{
	/**
	 * Any object can be stored here, so callers test the runtime class before casting.
	 */
	public Object object = null;

	public Object getObject(){
		return object;
	}
}
