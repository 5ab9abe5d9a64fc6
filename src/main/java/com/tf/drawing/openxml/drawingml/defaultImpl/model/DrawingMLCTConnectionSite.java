package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ConnectionSite.
 */
final public class DrawingMLCTConnectionSite extends DrawingMLObject {
}
