package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * 
 * 
 * This element specifies a guide within a Custom Geometry. It is a custom
 * geometric calculation and has the ability to be used in arcTo segments and
 * elliptical arc calculations.
 */
public class DrawingMLCTGeomGuide extends DrawingMLObject {

	/**
	 * use="required"
	 * 
	 */
	public String name = null;

	/**
	 * use="required"
	 * 
	 */
	public String fmla = null;

	/**
	 * @return the name
	 */
	public String getName() {
		// Both required attributes can still be null here; nothing enforces use=required on
		// assignment.
		return name;
	}

	/**
	 * @return the fmla
	 */
	public String getFmla() {
		return fmla;
	}
}
