package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 *  Line To Command.                                                           <br>
 *  This element specifies a line to command and how it                        <br>
 *  should be added to the current path.The position that                      <br>
 *  the pen is to pass through as it moves to the new point                    <br>
 *  on the path is specified by the point given in the pt                      <br>
 *  child.After this operation the pen position is updated                     <br>
 *  and is now placed at the end of the specified line on                      <br>
 *  the path.                                                                  <br>
 */
public class DrawingMLCTPath2DLineTo extends DrawingMLObject
{
	// Elements
	public DrawingMLCTAdjPoint2D pt = null;

	/**
	 * Returns the single target point, or null if none was set. The pen rests here afterwards, so
	 * the next command starts from it.
	 */
	public DrawingMLCTAdjPoint2D getPt(){
		return pt;
	}
}
