package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_PositiveFixedAngle: an angle held in an ST_Angle.
 */
public class DrawingMLSTPositiveFixedAngle {
	public DrawingMLSTAngle value = null;
}
