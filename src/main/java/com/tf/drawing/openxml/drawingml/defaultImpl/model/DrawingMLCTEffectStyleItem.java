/*
 * One effect style: effect properties with optional 3D scene and 3D shape settings.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

final public class DrawingMLCTEffectStyleItem extends DrawingMLObject {
	public DrawingMLEGEffectProperties _EG_EffectProperties = null;
	public DrawingMLCTScene3D scene3d = null;
	public DrawingMLCTShape3D sp3d = null;
}
