package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 * Hue/Saturation/Luminance (HSL) Effect
 *       This specifies an HSL operation that adjusts the hue, saturation, and luminance values.
 *       
 */
final public class DrawingMLCTHSLEffect extends DrawingMLObject {

/**
 *                 Specifies the number of degrees by which the hue is to be
				 *                 adjusted.
 */
	public DrawingMLSTPositiveFixedAngle hue = null;

/**
 *                 Specifies the percentage by which the saturation is to be
				 *                 increased or decreased.
 */
	public DrawingMLSTFixedPercentage sat = null;

/**
 *                 Specifies the percentage by which the luminance is to be
				 *                 increased or decreased.
 */
	public DrawingMLSTFixedPercentage lum = null;

}
