package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * This element specifies a gradient fill.
 */
public class DrawingMLCTGradientFillProperties extends DrawingMLObject {

	/**
	 * minOccurs="1" maxOccurs="1"
	 * 
	 * 
	 * Gradient stop list
	 */
	public DrawingMLCTGradientStopList gsLst = null;
	
	/**
	 * minOccurs="0" maxOccurs="1"
	 * 
	 * Shading properties
	 */
	public DrawingMLEGShadeProperties _EG_ShadeProperties = null;

	/**
	 * minOccurs="0" maxOccurs="1"
	 * 
	 * 
	 * Rectangle encompassing the gradient to the control point.
	 */
	public DrawingMLCTRelativeRect tileRect = null;

	/**
	 * 
	 * 
	 * Specifies the direction of the aforementioned path gradient.
	 */
	public String flip = null; // ST_TileFlipMode


	/**
	 * use="optional"
	 * 
	 * 
	 * Specifies that this gradient fill rotates with the shape.
	 */
	public Boolean rotWithShape = null; // xsd:boolean

	/**
	 * @return the gsLst
	 */
	public DrawingMLCTGradientStopList getGsLst() {
		// Required by the schema but null until set; callers reading stops must handle null.
		return gsLst;
	}

	/**
	 * @return the _EG_ShadeProperties
	 */
	public DrawingMLEGShadeProperties getEGShadeProperties() {
		return _EG_ShadeProperties;
	}

	/**
	 * @return the tileRect
	 */
	public DrawingMLCTRelativeRect getTileRect() {
		return tileRect;
	}

	/**
	 * @return the flip
	 */
	public String getFlip() {
		// Flip mode is kept as raw text and returned unchecked; null when absent.
		return flip;
	}

	/**
	 * @return the rotWithShape
	 */
	public Boolean getRotWithShape() {
		// Boxed so that null can mean unset, distinct from an explicit false.
		return rotWithShape;
	}
}
