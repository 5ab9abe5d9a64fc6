package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

/**
 *  Positive Size 2D.                                                          <br>
 *  This type specifies an X and Y size of a shape or other                    <br>
 *  object.                                                                    <br>
 *                                                                             <br>
 */
public class DrawingMLCTPositiveSize2D extends DrawingMLObject
{
	/**
	 * Width.<br>
	 * This attribute gives an X-axis dimension for the
	 * object (ST_PositiveCoordinate).
	 */
	public DrawingMLSTPositiveCoordinate cx = null;
	/**
	 * Height.<br>
	 * This attribute gives a Y-axis dimension for the
	 * object (ST_PositiveCoordinate).
	 */
	public DrawingMLSTPositiveCoordinate cy = null;

	/**
	 * Width.<br>
	 * This attribute gives an X-axis dimension for the
	 * object (ST_PositiveCoordinate).
	 */
	public DrawingMLSTPositiveCoordinate getCx(){
		// Null when cx is absent. Sizes are in EMUs, so an object one inch wide has cx 914400.
		return cx;
	}
	/**
	 * Height.<br>
	 * This attribute gives a Y-axis dimension for the
	 * object (ST_PositiveCoordinate).
	 */
	public DrawingMLSTPositiveCoordinate getCy(){
		// Read the same way as cx. Either size may be null independently of the other.
		return cy;
	}
}
