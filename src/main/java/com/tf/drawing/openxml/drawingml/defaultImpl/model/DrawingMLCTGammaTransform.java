package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_GammaTransform, which has no attribute fields.
 */
final public class DrawingMLCTGammaTransform extends DrawingMLObject {
}
