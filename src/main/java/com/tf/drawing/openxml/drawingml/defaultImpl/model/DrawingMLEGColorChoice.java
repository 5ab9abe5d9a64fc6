package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

/**
 * EG_ColorChoice: one colour, by the name of the element that gives it (srgbClr, schemeClr,
 * sysClr, prstClr; hslClr keeps its own element) and that element's val (for sysClr also
 * lastClr), with the colour transforms inside it in document order.
 */
final public class DrawingMLEGColorChoice extends DrawingMLObject {
	public String name = null;
	public String val = null;
	public String lastClr = null;
	public DrawingMLCTHslColor hslClr = null;
	public ArrayList<DrawingMLEGColorTransform> _EG_ColorTransforms = new ArrayList<DrawingMLEGColorTransform>();
}
