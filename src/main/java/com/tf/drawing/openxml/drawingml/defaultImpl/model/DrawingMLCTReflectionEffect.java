package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ReflectionEffect.
 */
final public class DrawingMLCTReflectionEffect extends DrawingMLObject {
}
