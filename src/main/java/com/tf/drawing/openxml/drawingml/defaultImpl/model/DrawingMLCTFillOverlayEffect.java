/*
 * Fill properties plus a blend mode, the blend mode kept as raw text.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

final public class DrawingMLCTFillOverlayEffect extends DrawingMLObject {
	public DrawingMLEGFillProperties _EG_FillProperties = null;
	public String blend = null; //ST_BlendMode
}
