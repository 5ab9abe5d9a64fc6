/*
 * One dash stop made of two positive-percentage values, d and sp, each null until set.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

final public class DrawingMLCTDashStop extends DrawingMLObject {
	public DrawingMLSTPositivePercentage d = null;
	public DrawingMLSTPositivePercentage sp = null;
}
