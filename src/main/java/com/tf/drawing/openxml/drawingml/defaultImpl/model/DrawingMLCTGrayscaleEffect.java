/*
 * Declares no fields or methods; only its type distinguishes it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

final public class DrawingMLCTGrayscaleEffect extends DrawingMLObject {
	
}
