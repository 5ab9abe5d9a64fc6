/*
 * Wraps one fill property group as an effect; the group is null until set.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

final public class DrawingMLCTFillEffect extends DrawingMLObject {
	public DrawingMLEGFillProperties _EG_FillProperties = null;
}
