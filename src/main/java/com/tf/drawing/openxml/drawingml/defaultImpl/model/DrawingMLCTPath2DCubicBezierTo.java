package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *  Cubic Bezier Curve Command.                                                <br>
 *  This element specifies a cubic Bezier curve to be drawn                    <br>
 *  between the current pen position and the end point (x, y)                  <br>
 *  using two specified control points.                                        <br>
 *                                                                             <br>
 */
public class DrawingMLCTPath2DCubicBezierTo extends DrawingMLObject
{
	// Elements
	private ArrayList<DrawingMLCTAdjPoint2D> pts = new ArrayList<DrawingMLCTAdjPoint2D>();

	/**
	 * Points come back in insertion order: two control points, then the end point. addPt is the
	 * only way to fill the private list.
	 */
	public Iterator<DrawingMLCTAdjPoint2D> getPts(){
		return pts.iterator();
	}
	public final void addPt(DrawingMLCTAdjPoint2D p){
		pts.add(p);
	}
}
