package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_TextBodyProperties.
 */
final public class DrawingMLCTTextBodyProperties extends DrawingMLObject {
}
