/*
 * Light rig with a sphere rotation, plus rig and direction kept as raw strings.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

final public class DrawingMLCTLightRig extends DrawingMLObject {
	public DrawingMLCTSphereCoords rot = null;
	public String rig = null;
	public String dir = null;
}
