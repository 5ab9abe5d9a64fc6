package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 *  Move To Command.                                                           <br>
 *  This element specifies a move to command which shall                       <br>
 *  precede all other path commands in order for the                           <br>
 *  drawing engine to determine a proper initial pen                           <br>
 *  position. All other commands rely on this initial position                 <br>
 *  A current pen position is specified by the x and y                         <br>
 *  attributes of the point that is given.                                     <br>
 *  After this operation the pen position is updated and                       <br>
 *  is now placed at the specified point on the path.                          <br>
 */
public class DrawingMLCTPath2DMoveTo extends DrawingMLObject
{
	// Elements
	public DrawingMLCTAdjPoint2D pt = null;

	/**
	 * The returned point sets the pen position that every later command relies on. It is null when
	 * no point was set.
	 */
	public DrawingMLCTAdjPoint2D getPt(){
		return pt;
	}
}
