package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_TextListStyle.
 */
final public class DrawingMLCTTextListStyle extends DrawingMLObject {
}
