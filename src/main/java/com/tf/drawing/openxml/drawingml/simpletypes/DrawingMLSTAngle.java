package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_Angle: an angle in 60000ths of a degree.
 */
public class DrawingMLSTAngle {
	public int value = 0;

	public static DrawingMLSTAngle createObjectFromString(String s) {
		DrawingMLSTAngle angle = new DrawingMLSTAngle();
		angle.value = Integer.parseInt(s.trim());
		return angle;
	}
}
