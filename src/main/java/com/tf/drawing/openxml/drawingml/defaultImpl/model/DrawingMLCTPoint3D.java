package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

/**
 *  Point 3D.
 *  This element specifies a location in 3D space with an (x,y,z) coordinate.
 *
 */
public final class DrawingMLCTPoint3D extends DrawingMLObject
{
	// Attributes
	/**
	 * X Dimension Coordinate.
	 * This attribute specifies the X coordinate within the (X,Y,Z) 3D coordinate system.
	 */
	public DrawingMLSTCoordinate x = null;
	/**
	 * Y Dimension Coordinate.
	 * This attribute specifies the Y coordinate within the (X,Y,Z) 3D coordinate system.
	 */
	public DrawingMLSTCoordinate y = null;
	/**
	 * Z Dimension Coordinate.
	 * This attribute specifies the Z coordinate within the (X,Y,Z) 3D coordinate system.
	 */
	public DrawingMLSTCoordinate z = null;
}
