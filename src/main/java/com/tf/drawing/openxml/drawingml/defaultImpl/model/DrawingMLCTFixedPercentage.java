package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;

/**
 * Wraps one required fixed-percentage value; getVal returns the field as is, which is null until a
 * caller sets it.
 */
public class DrawingMLCTFixedPercentage extends DrawingMLObject {

	/**
	 * use=required
	 */
	public DrawingMLSTFixedPercentage val = null;

	/**
	 * @return the val
	 */
	public DrawingMLSTFixedPercentage getVal() {
		return val;
	}

}
