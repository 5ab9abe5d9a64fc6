package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *  2D Path.                                                                                                <br>
 *  This element specifies the properties for a custom geometric shape's path. After an initial starting    <br>
 *  point is defined via the Move Element, Points on a shape's Path can be specified using the Line         <br>
 *  Element, or Arc Element or C Element for Bezier Curves.  This path can also be optionally closed        <br>
 *  (i.e. custom shape begins and ends at same point) via the a.close Element.                              <br>
 *  The &lt;path&gt; element can be specified via the following nested elements.                             <br>
 *  <br>
 *  <ul>                                                                                                    <br>
 *    <li>a:arcTo - see DrawingMLCTPath2DArcTo                                                              </li>
 *    <li>a:close - see DrawingMLCTPath2DClose                                                              </li>
 *    <li>a:cubicBezTo - see DrawingMLCTPath2DCubicBezierTo                                                 </li>
 *    <li>a:lnTo - see DrawingMLCTPath2DLineTo                                                              </li>
 *    <li>a:moveTo - see DrawingMLCTPath2DMoveTo                                                            </li>
 *    <li>a:quadBezTo - see DrawingMLCTPath2DQuadBezierTo                                                   </li>
 *  </ul>                                                                                                   <br>
 */
public class DrawingMLCTPath2D extends DrawingMLObject
{
	// Elements
	private ArrayList<DrawingMLCTPath2DChoice> _CT_Path2DChoices = new ArrayList<DrawingMLCTPath2DChoice>();

	// Attributes
	/** Path Width.  */
	public DrawingMLSTPositiveCoordinate w = null;
	/** Path Height.  */
	public DrawingMLSTPositiveCoordinate h = null;
	/**
	 * Path Fill Mode.
	 * This attribute specifies the fill mode of the parent path
	 * when rendering in an application.
	 */
	public String fill = null;
	/**
	 * Path Stroke Allowed.
	 * This attribute specifies whether the parent path can have
	 * a stroke applied when rendering in an application.
	 */
	public Boolean stroke = null;
	/**
	 * Path Extrusion Allowed.
	 * This attribute specifies whether the parent path can have
	 * an extrusion applied when rendering in an application
	 * where the 3D properties and extrusion settings of the
	 * parent shape were specified.
	 */
	public Boolean extrusionOk = null;

	/**
	 * The list is private and read only through this iterator, in the order commands were added.
	 * The iterator is live: adding a command mid-iteration makes the next step throw
	 * ConcurrentModificationException.
	 */
	public Iterator<DrawingMLCTPath2DChoice> getCTPath2DChoices(){
		return _CT_Path2DChoices.iterator();
	}
	/**
	 * Call order is drawing order. A move command must come first, since every later command
	 * starts from the pen position. Null is not rejected.
	 */
	public final void addCTPath2DChoice(DrawingMLCTPath2DChoice _CT_Path2DChoice){
		_CT_Path2DChoices.add(_CT_Path2DChoice);
	}
	/**
	 * w and h give the path's own coordinate extent. Each is null when its attribute is absent.
	 */
	public DrawingMLSTPositiveCoordinate getW(){
		return w;
	}
	public DrawingMLSTPositiveCoordinate getH(){
		return h;
	}
	/**
	 * fill is the raw attribute text. stroke is null when absent, which is not the same as false.
	 */
	public String getFill(){
		return fill;
	}
	public Boolean getStroke(){
		return stroke;
	}
}
