package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_Scene3D.
 */
final public class DrawingMLCTScene3D extends DrawingMLObject {
}
