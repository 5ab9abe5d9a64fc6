package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ShapeProperties.
 */
final public class DrawingMLCTShapeProperties extends DrawingMLObject {
}
