package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_AdjustHandleList.
 */
final public class DrawingMLCTAdjustHandleList extends DrawingMLObject {
}
