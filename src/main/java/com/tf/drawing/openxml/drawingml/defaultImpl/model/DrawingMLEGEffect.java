package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * EG_Effect.
 */
final public class DrawingMLEGEffect extends DrawingMLObject {
}
