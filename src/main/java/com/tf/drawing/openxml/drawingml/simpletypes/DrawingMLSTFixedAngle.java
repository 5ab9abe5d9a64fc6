package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_FixedAngle: an angle held in an ST_Angle.
 */
public class DrawingMLSTFixedAngle {
	public DrawingMLSTAngle value = null;
}
