package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_AdjAngle.
 */
public class DrawingMLSTAdjAngle {
}
