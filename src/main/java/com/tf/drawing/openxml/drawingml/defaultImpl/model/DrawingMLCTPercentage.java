package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

/**
 * Element wrapper around one percentage attribute in 1000ths of a percent. 100% is 100000, 12.5%
 * is 12500, and negative values such as -20000 are allowed.
 */
public class DrawingMLCTPercentage extends DrawingMLObject
{
	// ATTRIBUTES

	/**
	 *  Percentage.                                                                                       <br>
	 *  This simple type defines the value to be used for formatting in a DrawingML document.             <br>
	 *  A percentage in DrawingML is expressed in 1000ths of a percent where 100% is expressed            <br>
	 *  as 100000.  If a percent less than 0% is required, such as -20%, then the the value              <br>
	 *  should be expressed as -20000.                                                                    <br>
	 */
	public DrawingMLSTPercentage val = null;

	/**
	 *  Percentage.                                                                                       <br>
	 *  This simple type defines the value to be used for formatting in a DrawingML document.             <br>
	 *  A percentage in DrawingML is expressed in 1000ths of a percent where 100% is expressed            <br>
	 *  as 100000.  If a percent less than 0% is required, such as -20%, then the the value              <br>
	 *  should be expressed as -20000.                                                                    <br>
	 */
	public DrawingMLSTPercentage getVal(){
		// Null when val is absent, which is not the same as 0%.
		return val;
	}
}
