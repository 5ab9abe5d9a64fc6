/*
 * Describes an embedded sound by its embed reference, a name and a built-in flag.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.ReferenceEmbeded;

final public class DrawingMLCTEmbeddedWAVAudioFile extends DrawingMLObject {

	public ReferenceEmbeded rembed = null;
	public String name = null;
	/**
	 * A Boolean object, so null means the flag was not given.
	 */
	public Boolean builtIn = null;

}
