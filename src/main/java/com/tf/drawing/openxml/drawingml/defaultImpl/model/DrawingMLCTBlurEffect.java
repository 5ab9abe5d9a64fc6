package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_BlurEffect.
 */
final public class DrawingMLCTBlurEffect extends DrawingMLObject {
}
