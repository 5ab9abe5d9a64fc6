package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * EG_EffectProperties.
 */
final public class DrawingMLEGEffectProperties extends DrawingMLObject {
}
