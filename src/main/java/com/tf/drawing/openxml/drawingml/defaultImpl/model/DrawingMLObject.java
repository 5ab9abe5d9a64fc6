package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * Base of the DrawingML model classes: each holds what one element of its complex type (CT_) or
 * element group (EG_) carries.
 */
public abstract class DrawingMLObject {
}
