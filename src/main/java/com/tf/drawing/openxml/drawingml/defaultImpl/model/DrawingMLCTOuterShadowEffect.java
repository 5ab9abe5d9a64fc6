package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 * Outer Shadow Effect.
 * This element specifies an Outer Shadow effect applied to the object in the scene.
 *
 * a_doc: This element specifies the rendering of an outer shadow effect which appears outside the edges of the shape.
 *        The shadow has a color, size, blur radius, and position which is specified via the distance and direction
 *        attributes.
 */
public class DrawingMLCTOuterShadowEffect
extends DrawingMLObject
{
	/**
	 * The shadow colour is one choice from the colour group. Null means no colour child was read.
	 */
	public DrawingMLEGColorChoice _EG_ColorChoice = null;

	// Attributes
	/** Blur Radius. */
	public DrawingMLSTPositiveCoordinate blurRad = null;
	/**
	 * Shadow offset Distance.
	 * This attribute represents the Shadow offset distance.
	 * This shadow distance defines the distance of the
	 * shadow from its associated object in EMUs.
	 *
	 * a_doc: Specifies the distance from the picture that the shadow appears.
	 */
	public DrawingMLSTPositiveCoordinate dist = null;
	/**
	 * Shadow offset Direction.
	 * This attribute represents the Shadow offset direction
	 * relative to the associated object.
	 *
	 * a_doc specifies which direction relative to the image the shadow appears
	 */
	public DrawingMLSTPositiveFixedAngle dir = null;
	/** Horizontal Scaling Factor. */
	public DrawingMLSTPercentage sx = null;
	/** Vertical Scaling Factor. */
	public DrawingMLSTPercentage sy = null;
	/** Horizontal Skew. */
	public DrawingMLSTFixedAngle kx = null;
	/** Vertical Skew. */
	public DrawingMLSTFixedAngle ky = null;
	/**
	 * Shadow Alignment.
	 * This attribute defines the position of the shadow with
	 * respect to the shape.There are nine possible choices
	 * with the setting and it's meanings as follows:
	 * "tl":  The top-left corner of the shadow is aligned
	 *        to the top-left corner of the shape.  (top, left)
	 * "t":   The top edge of the shadow is aligned to the
	 *        top edge of the shape.  (top)
	 * "tr":  The top-right corner of the shadow is aligned
	 *        to the top right corner of the shape.  (top, right)
	 * "l":   The left edge of the shadow is aligned to the
	 *        left edge of the shape.  (left)
	 * "ctr": The center of the shadow is aligned to the
	 *        center of the shape.  (x-centered, y-centered)
	 * "r":   The right edge of the shadow is aligned to the
	 *        right edge of the shape.  (right)
	 * "bl":  The bottom-left corner of the shadow is
	 *        aligned to the bottom-left corner of the shape.
	 *        (left,  bottom)
	 * "b":   The bottom edge of the shadow is aligned to
	 *        the bottom edge of the shape.  (center, bottom)
	 * "br":  The bottom-right corner of the shadow is
	 *        aligned to the bottom-right corner of the shape.
	 *        (right, bottom)
	 */
	public String algn = null;
	/**
	 * Shadow Rotate With Shape.
	 *
	 * a_doc: Specifies whether the shadow rotates along with the shape.
	 */
	public Boolean rotWithShape = null;

	/**
	 * Each getter returns the stored value unchanged, and null when the matching attribute or
	 * element was absent.
	 */
	public DrawingMLEGColorChoice getEGColorChoice(){
		return _EG_ColorChoice;
	}
	public DrawingMLSTPositiveCoordinate getBlurRad(){
		return blurRad;
	}
	/**
	 * dist is in EMUs, so a shadow offset one inch from the shape is 914400. Together with dir it
	 * places the shadow.
	 */
	public DrawingMLSTPositiveCoordinate getDist(){
		return dist;
	}
	public DrawingMLSTPositiveFixedAngle getDir(){
		return dir;
	}
	/**
	 * sx and sy use the percentage type where 100% is 100000. A value of 100000 leaves the shadow
	 * unscaled, and 50000 halves it along that axis.
	 */
	public DrawingMLSTPercentage getSx(){
		return sx;
	}
	public DrawingMLSTPercentage getSy(){
		return sy;
	}
	public DrawingMLSTFixedAngle getKx(){
		return kx;
	}
	public DrawingMLSTFixedAngle getKy(){
		return ky;
	}
	/**
	 * Returns the raw string, expected to be one of the nine codes listed on the field. No check
	 * is made here.
	 */
	public String getAlgn(){
		return algn;
	}
	/**
	 * Null when rotWithShape is absent, which is distinct from false.
	 */
	public Boolean getRotWithShape(){
		return rotWithShape;
	}
}
