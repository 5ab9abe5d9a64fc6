package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_AdjCoordinate.
 */
public class DrawingMLSTAdjCoordinate {
}
