package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 *  Path Gradient Shade Properties.                                          <br>
 *  This element defines a path gradient fill which shall specify a          <br>
 *  gradient rendered from the edge of the shape toward its center,          <br>
 *  across color stops which follow a given path.                            <br>
 *                                                                           <br>
 */
public class DrawingMLCTPathShadeProperties extends DrawingMLObject
{
	/**
	 * Path Shade Gradient Center Location.                                              <br>
	 * This element defines the location of the center of the gradient within            <br>
	 * the visible parent shape.                                                         <br>
	 */
	public DrawingMLCTRelativeRect fillToRect = null;
	/**
	 * Path Gradient Shape.                                                              <br>
	 * This attribute specifies where the center of the path circle                      <br>
	 * shall be placed with respect to the bounding rectangle                            <br>
	 * of the gradient shading.                                                          <br>
	 */
	public String path = null;

	/**
	 * Path Shade Gradient Center Location.                                              <br>
	 * This element defines the location of the center of the gradient within            <br>
	 * the visible parent shape.                                                         <br>
	 */
	public DrawingMLCTRelativeRect getFillToRect(){
		// Null when fillToRect was not set. The rectangle gives the centre of the gradient within
		// the shape.
		return fillToRect;
	}
	/**
	 * Path Gradient Shape.                                                              <br>
	 * This attribute specifies where the center of the path circle                      <br>
	 * shall be placed with respect to the bounding rectangle                            <br>
	 * of the gradient shading.                                                          <br>
	 */
	public String getPath(){
		// The raw path attribute text, not checked here, and null when the attribute is absent. It
		// decides how the centre sits against the bounding rectangle.
		return path;
	}

}
