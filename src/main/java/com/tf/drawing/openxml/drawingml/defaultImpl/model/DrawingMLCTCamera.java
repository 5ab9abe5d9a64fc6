package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFOVAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

/**
 * CT_Camera: the preset camera of a 3D scene, its field of view, zoom and rotation.
 */
final public class DrawingMLCTCamera extends DrawingMLObject {
	public DrawingMLCTSphereCoords rot = null;
	public String prst = null;
	public DrawingMLSTFOVAngle fov = null;
	public DrawingMLSTPositivePercentage zoom = null;
}
