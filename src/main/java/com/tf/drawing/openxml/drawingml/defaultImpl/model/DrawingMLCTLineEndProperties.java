package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * 
 * 
 *  This element specifies the properties of a line end of the stroke.
 * 
 */
public class DrawingMLCTLineEndProperties extends DrawingMLObject {

	/**
	 * 
	 * 
	 * Line end type. Possible values are: 
	 * none: No end on line.
	 * triangle: Triangle arrow.
	 * stealth: Stealth arrow.
	 * diamond: Diamond arrow. oval: Oval arrow. arrow: Open arrow.
	 * 
	 */
	public String type = null; // st_lineendtype

	/**
	 * 
	 * 
	 * Line end width. Possible values are:
	 * sm: Small
	 * med: Medium
	 * lg: Large
	 * 
	 */
	public String w = null; // st_lineendwidth

	/**
	 * 
	 * 
	 * Line end length. Possible values are: sm: Small med: Medium lg: Large
	 * 
	 */
	public String len = null; // st_lineendlength

	/**
	 * @return the type
	 */
	public String getType() {
		// Returned as stored; values outside the listed set are not rejected here.
		return type;
	}

	/**
	 * @return the w
	 */
	public String getW() {
		// Null when unset; callers must supply their own default size.
		return w;
	}

	/**
	 * @return the len
	 */
	public String getLen() {
		return len;
	}

}
