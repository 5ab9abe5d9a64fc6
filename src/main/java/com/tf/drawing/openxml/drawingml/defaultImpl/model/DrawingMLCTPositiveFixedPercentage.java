package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

/**
 * Wraps one positive fixed percentage in 1000ths of a percent, so 30% is 30000.
 */
public class DrawingMLCTPositiveFixedPercentage extends DrawingMLObject
{
    // Attributes
	/** Positive Fixed Percentage.
	 * In DrawingML positive fixed percentage shall be expressed in 1000ths of a percent (i.e. 30% = 30000) */
	public DrawingMLSTPositiveFixedPercentage val = null;

	public DrawingMLSTPositiveFixedPercentage getVal(){
		return val;
	}
}
