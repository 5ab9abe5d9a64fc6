package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_FOVAngle: an angle held in an ST_Angle.
 */
public class DrawingMLSTFOVAngle {
	public DrawingMLSTAngle value = null;
}
