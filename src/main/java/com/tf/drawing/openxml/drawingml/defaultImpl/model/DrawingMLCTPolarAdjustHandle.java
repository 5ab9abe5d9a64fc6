package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

/**
 * Handle that moves guide values by radius and angle about the pos point. gdRefR and gdRefAng name
 * the guides that take the radial and angular values. minR/maxR and minAng/maxAng bound each
 * value. Angles count 60000ths of a degree, so minAng 0 to maxAng 21600000 spans a full turn.
 */
public final class DrawingMLCTPolarAdjustHandle extends DrawingMLObject
{
	// Elements
	/**
	 * Handle Position.                            <br>
	 * This specifies the location in a given geometry that a                      <br>
	 * handle is fixed to.                                                         <br>
	 */
	public DrawingMLCTAdjPoint2D pos = null;
	// Attributes
	/**
	 * Guide Reference for the Radius.                                                   <br>
	 * This attribute specifies which guide controls the                                 <br>
	 * radial position of the given adjust handle.                                       <br>
	 */
	public String gdRefR = null;
	/**
	 * Minimum Adjust Value The Radius can take.                                         <br>
	 * This attribute specifies the minimum adjust value                                 <br>
	 * which the radius of this guide can take in a given                                <br>
	 * shape.                                                                            <br>
	 */
	public DrawingMLSTAdjCoordinate minR = null;
	/**
	 * Maximum Adjust Value The Radius can take.                                         <br>
	 * This attribute specifies the maximum adjust value                                 <br>
	 * which the radius of this guide can take in a given                                <br>
	 * shape.                                                                            <br>
	 */
	public DrawingMLSTAdjCoordinate maxR = null;
	/**
	 * Guide Reference for the Angle.                                                    <br>
	 * This attribute specifies which guide controls the                                 <br>
	 * angular position of the given adjust handle.                                      <br>
	 */
	public String gdRefAng = null;
	/**
	 * Minimum Adjust Value The Angle can take.                                          <br>
	 * This attribute specifies the minimum adjust value                                 <br>
	 * which the angle of this guide can take in a given                                 <br>
	 * shape.                                                                            <br>
	 */
	public DrawingMLSTAdjAngle minAng = null;
	/**
	 * Maximum Adjust Value The Angle can take.                                          <br>
	 * This attribute specifies the maximum adjust value                                 <br>
	 * which the angle of this guide can take in a given                                 <br>
	 * shape.                                                                            <br>
	 */
	public DrawingMLSTAdjAngle maxAng = null;
}
