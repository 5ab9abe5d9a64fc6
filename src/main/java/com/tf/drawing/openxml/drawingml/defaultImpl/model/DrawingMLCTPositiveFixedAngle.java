package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 *  Positive Fixed Angle.     <br>
 *  This element defines a    <br>
 *  positive angle value.     <br>
 *                            <br>
 */
public class DrawingMLCTPositiveFixedAngle extends DrawingMLObject
{
	/** Positive Fixed Angle. */
	public DrawingMLSTPositiveFixedAngle val = null;

	/** Positive Fixed Angle. */
	public DrawingMLSTPositiveFixedAngle getVal(){
		// Null when val is absent. Angles count 60000ths of a degree, so 45 degrees is 2700000.
		return val;
	}
}
