package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ShapeStyle.
 */
final public class DrawingMLCTShapeStyle extends DrawingMLObject {
}
