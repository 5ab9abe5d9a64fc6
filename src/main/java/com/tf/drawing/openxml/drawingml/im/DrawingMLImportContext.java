package com.tf.drawing.openxml.drawingml.im;

/**
 * What the tag handlers of one import share. The type tells what is being read: a picture's
 * colours go into MSOColorContexts instead of the model objects.
 */
public class DrawingMLImportContext {

	public enum Type {
		DEFAULT, PICTURE
	}

	public Type type;

	public DrawingMLImportContext(Type type) {
		this.type = type;
	}
}
