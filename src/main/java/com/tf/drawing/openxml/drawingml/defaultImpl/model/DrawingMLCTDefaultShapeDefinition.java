/*
 * Bundles default shape settings: shape properties, text body properties, list style, shape style
 * and an extension list, each null when absent.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

final public class DrawingMLCTDefaultShapeDefinition extends DrawingMLObject {
	public DrawingMLCTShapeProperties spPr = null;
	public DrawingMLCTTextBodyProperties bodyPr = null;
	public DrawingMLCTTextListStyle lstStyle = null;
	public DrawingMLCTShapeStyle style = null;
	public DrawingMLCTOfficeArtExtensionList extLst = null;
}
