/*
 * A color given by hue, saturation and luminance, followed by an ordered list of color transforms.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

import java.util.ArrayList;

final public class DrawingMLCTHslColor extends DrawingMLObject {
	/**
	 * Transforms stay in the order added; callers fill this public list directly.
	 */
	public ArrayList<DrawingMLEGColorTransform> _EG_ColorTransforms = new ArrayList<DrawingMLEGColorTransform>();
	/**
	 * hue uses a positive fixed angle, while sat and lum use a plain percentage type.
	 */
	public DrawingMLSTPositiveFixedAngle hue = null;
	public DrawingMLSTPercentage sat = null;
	public DrawingMLSTPercentage lum = null;
}
