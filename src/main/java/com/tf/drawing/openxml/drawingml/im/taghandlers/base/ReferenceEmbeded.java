package com.tf.drawing.openxml.drawingml.im.taghandlers.base;

/**
 * An r:embed attribute: the id of the relationship to an embedded part.
 */
public class ReferenceEmbeded {
	public String embed;
}
