package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

/**
 *  2D Point.                                                                     <br>
 *  This element specifies a point in two dimensional space.The                   <br>
 *  Units of measurement are specified by ST_Coordinate (ST_Coordinate).          <br>
 */
public class DrawingMLCTPoint2D extends DrawingMLObject
{
	/** X-Axis Coordinate.  */
	public DrawingMLSTCoordinate x = null;
	/** Y-Axis Coordinate.  */
	public DrawingMLSTCoordinate y = null;

	/** X-Axis Coordinate.  */
	public DrawingMLSTCoordinate getX(){
		// x and y are coordinates in EMUs, so 914400 is one inch. Each is null when its attribute
		// is absent.
		return x;
	}
	/** Y-Axis Coordinate.  */
	public DrawingMLSTCoordinate getY(){
		return y;
	}
}
