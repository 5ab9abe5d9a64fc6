package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 * CT_SphereCoords: a rotation given by latitude, longitude and revolution.
 */
final public class DrawingMLCTSphereCoords extends DrawingMLObject {
	public DrawingMLSTPositiveFixedAngle lat = null;
	public DrawingMLSTPositiveFixedAngle lon = null;
	public DrawingMLSTPositiveFixedAngle rev = null;
}
