package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * EG_FillProperties.
 */
final public class DrawingMLEGFillProperties extends DrawingMLObject {
}
