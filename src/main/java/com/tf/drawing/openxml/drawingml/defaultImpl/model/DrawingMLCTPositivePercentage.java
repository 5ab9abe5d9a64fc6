package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

/**
 * Wraps one positive percentage in 1000ths of a percent, so 150% is 150000.
 */
public class DrawingMLCTPositivePercentage extends DrawingMLObject
{
	// Attributes
	/** positive percentage value.
	 * In DrawingML positive percentage shall be expressed in 1000ths of a percent */
	public DrawingMLSTPositivePercentage val = null;

	public DrawingMLSTPositivePercentage getVal(){
		return val;
	}
}
