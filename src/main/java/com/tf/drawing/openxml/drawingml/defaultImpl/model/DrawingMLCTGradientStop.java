package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

/**
 * This element represents a single gradient stop within a gradient fill.
 */
public class DrawingMLCTGradientStop extends DrawingMLObject {

	/**
	 * minOccurs="1" maxOccurs="1"
	 * 
	 * 
	 * Select the color at the current gradient stop.
	 */
	public DrawingMLEGColorChoice _EG_ColorChoice = null;
	
	/**
	 * use="required"
	 * 
	 * 
	 * Position within the specified gradient path.
	 */
	public DrawingMLSTPositiveFixedPercentage pos = null;

	/**
	 * @return the _EG_ColorChoice
	 */
	public DrawingMLEGColorChoice getEGColorChoice() {
		// Color and position are both required by the schema, but either may be null here until
		// assigned.
		return _EG_ColorChoice;
	}

	/**
	 * @return the pos
	 */
	public DrawingMLSTPositiveFixedPercentage getPos() {
		return pos;
	}
}
