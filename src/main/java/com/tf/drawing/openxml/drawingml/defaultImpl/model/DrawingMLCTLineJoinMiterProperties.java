package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

/**
 * Miter Line Join.
 * This element specifies that a Miter join shall be used
 * when two lines join together.
 *
 * a_doc: If the miter length exceeds the limit specified,
 *        then a bevel shall be applied for the join.
 *
 */
public final class DrawingMLCTLineJoinMiterProperties
extends DrawingMLObject
{
	// Attributes
	/**
	 *  Miter Join Limit.
	 *  This attribute provides the upper bound that when exceeded                 <br>
	 *  causes the beveling to be shifted downward to expose.                      <br>
		                                                                           <br>
	 *  When minimum inside radius is reached the Miter line joint                 <br>
	 *  shall be switched to the Bevel line joint.                                 <br>
	 *  The inside radius is a radius measured from the intersection               <br>
	 *  point of two lines out to the closest point on the miter                   <br>
	 *  edge.                                                                      <br>
	 */
	public DrawingMLSTPositivePercentage lim = null;
}
