/*
 * Pairs an optional color choice with an optional name, both null until set.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

final public class DrawingMLCTCustomColor extends DrawingMLObject {
	public DrawingMLEGColorChoice _EG_ColorChoice = null;
	public String name = null;
}
