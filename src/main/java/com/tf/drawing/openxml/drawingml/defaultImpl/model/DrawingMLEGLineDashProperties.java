package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * EG_LineDashProperties: a preset dash (prstDash val) or a custom dash list.
 */
final public class DrawingMLEGLineDashProperties extends DrawingMLObject {
	public String prstDash = null;
	public DrawingMLCTDashStopList custDash = null;
}
