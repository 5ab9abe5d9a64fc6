package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;

/**
 * Luminance Effect.
 * This element specifies the luminance effect for the blip.
 * It specifies the brightness and contrast for the blip.
 *
 * a_doc: This element specifies brighten and contrast effect Typically used to brighten or otherwise
 *        improve the appearance of a picture.
 */
public final class DrawingMLCTLuminanceEffect
extends DrawingMLObject
{
	/**
	 * Luminance Brightness.
	 * This attribute specifies the new luminance brightness of the
	 * blip.Positive percentages correspond to increased
	 * brightness.Negative percentages correspond to
	 * decreased brightness.
	 *
	 * a_doc: This attribute specifies how bright the image should be, for example to make the picture appear
	 *        washed out. The value is measured in 1000ths of a percent.
	 */
	public DrawingMLSTFixedPercentage bright = null;
	/**
	 * Luminance Contrast.
	 * This attribute specifies the new luminance contrast of the
	 * blip.Positive percentages correspond to increased
	 * contrast.Negative percentages correspond to
	 * decreased contrast.
	 *
	 * a_doc: This attribute specifies how intense the image color contrast should be.
	 *        The value is measured in 1000ths of a percent.
	 */
	public DrawingMLSTFixedPercentage contrast = null;
}
