package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.ReferenceEmbeded;

/**
 * CT_BlipFillProperties: the picture, by the relationship of its embedded part, stretched to fill.
 */
final public class DrawingMLCTBlipFillProperties extends DrawingMLObject {
	public ReferenceEmbeded blip = null;
}
