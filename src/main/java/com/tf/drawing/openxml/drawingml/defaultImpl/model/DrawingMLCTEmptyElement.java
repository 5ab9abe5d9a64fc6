/*
 * Adds no fields or methods to DrawingMLObject; its type alone is all it carries.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

final public class DrawingMLCTEmptyElement extends DrawingMLObject {
}
