/*
 * Inner shadow described by a color choice, a blur radius, a distance and a direction angle, each
 * null until set.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

final public class DrawingMLCTInnerShadowEffect extends DrawingMLObject {
	public DrawingMLEGColorChoice _EG_ColorChoice = null;
	/**
	 * blurRad and dist share the positive coordinate type; dir is a positive fixed angle.
	 */
	public DrawingMLSTPositiveCoordinate blurRad = null;
	public DrawingMLSTPositiveCoordinate dist = null;
	public DrawingMLSTPositiveFixedAngle dir = null;
}
