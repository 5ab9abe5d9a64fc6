package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_PresetShadowEffect.
 */
final public class DrawingMLCTPresetShadowEffect extends DrawingMLObject {
}
