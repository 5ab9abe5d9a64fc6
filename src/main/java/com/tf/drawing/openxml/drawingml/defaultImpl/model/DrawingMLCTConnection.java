package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_Connection.
 */
final public class DrawingMLCTConnection extends DrawingMLObject {
}
