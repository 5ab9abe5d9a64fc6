package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_AdjPoint2D.
 */
final public class DrawingMLCTAdjPoint2D extends DrawingMLObject {
}
