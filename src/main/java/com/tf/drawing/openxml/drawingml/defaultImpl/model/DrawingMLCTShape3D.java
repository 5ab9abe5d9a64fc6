package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_Shape3D.
 */
final public class DrawingMLCTShape3D extends DrawingMLObject {
}
