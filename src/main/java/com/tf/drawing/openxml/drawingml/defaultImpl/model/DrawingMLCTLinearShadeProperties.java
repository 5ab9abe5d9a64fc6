package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 *  Linear Gradient Shade Properties.                                                <br>
 *  This element defines a linear gradient fill which shall be rendered              <br>
 *  across color stops along a linear path.If specified, the scaled                  <br>
 *  attribute shall cause the rendering engine to scale the gradient                 <br>
 *  fill to match the size and orientation of the shape being filled.                <br>
 */
public class DrawingMLCTLinearShadeProperties
extends DrawingMLObject
{
	/**
	 * Linear Gradient Angle.                                                            <br>
	 * This attribute specifies the linear gradient angle at which to                    <br>
	 * draw the linear gradient path. The angle is specified as a                        <br>
	 * positive fixed angle where 0 degrees corresponds to a                             <br>
	 * gradient path that flows from left to right of the shape.                         <br>
	 */
	public DrawingMLSTPositiveFixedAngle ang = null;
	/** Scaled Gradient Flag. */
	public Boolean scaled = null;

	/**
	 * Linear Gradient Angle.                                                            <br>
	 * This attribute specifies the linear gradient angle at which to                    <br>
	 * draw the linear gradient path. The angle is specified as a                        <br>
	 * positive fixed angle where 0 degrees corresponds to a                             <br>
	 * gradient path that flows from left to right of the shape.                         <br>
	 */
	public DrawingMLSTPositiveFixedAngle getAng(){
		// Null when the ang attribute is absent. That differs from an angle of zero, which gives a
		// left-to-right gradient.
		return ang;
	}
	/** Scaled Gradient Flag. */
	public Boolean getScaled(){
		// A Boolean rather than a boolean keeps three states: true, false, and null for an absent
		// scaled attribute. Callers choose the default for null.
		return scaled;
	}
}
