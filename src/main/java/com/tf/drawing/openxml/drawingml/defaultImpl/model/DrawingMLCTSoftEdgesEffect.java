package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_SoftEdgesEffect.
 */
final public class DrawingMLCTSoftEdgesEffect extends DrawingMLObject {
}
