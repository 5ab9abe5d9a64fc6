package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

/**
 *  Arc To Command.                                                            <br>
 *  This element specifies an arc to command which allows a                    <br>
 *  circular arc to be drawn between two points on the                         <br>
 *  current path.The start of every circular arc is defined                    <br>
 *  as the current pen position as specified by the x and y                    <br>
 *  attributes of the last point in the current path. The                      <br>
 *  attributes:                                                                <br>
 *    "wR":    Horizontal Radius                                               <br>
 *    "hR":    Vertical Radius                                                 <br>
 *    "stAng": Start Angle                                                     <br>
 *    "swAng": Swing Angle                                                     <br>
 *                                                                             <br>
 *  define how the arc is laid out between the point position                  <br>
 *  before the arcTo command and the new point position.                       <br>
 *  After this operation the pen position is updated and           <br>
 *  is now placed at the determined point (endX, endY).                        <br>
 *                                                                             <br>
 */
public class DrawingMLCTPath2DArcTo extends DrawingMLObject
{
	// Attributes
	/** Width Radius.  */
	public DrawingMLSTAdjCoordinate wR = null;
	/** Height Radius.  */
	public DrawingMLSTAdjCoordinate hR = null;
	/** Start Angle.  */
	public DrawingMLSTAdjAngle stAng = null;
	/** Swing Angle.  */
	public DrawingMLSTAdjAngle swAng = null;

	/**
	 * wR and hR are adjustable coordinates, so each may hold a literal value or a guide name. Each
	 * is null when absent.
	 */
	public DrawingMLSTAdjCoordinate getWR(){
		return wR;
	}
	public DrawingMLSTAdjCoordinate getHR(){
		return hR;
	}
	/**
	 * The arc runs from stAng through swAng, and its end point becomes the new pen position.
	 * Angles count 60000ths of a degree, so stAng 0 with swAng 5400000 draws a quarter turn.
	 */
	public DrawingMLSTAdjAngle getStAng(){
		return stAng;
	}
	public DrawingMLSTAdjAngle getSwAng(){
		return swAng;
	}
}
