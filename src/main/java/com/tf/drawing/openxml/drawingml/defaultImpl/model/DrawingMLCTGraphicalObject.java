package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * This currently contains a single embedded object which resolves to a known
 * OOXML graphic type, in the annotated case.
 * 
 * 
 * such as a DrawingML chart, a DrawingML diagram, or an instance of a custom
 * schema.
 */
public class DrawingMLCTGraphicalObject extends DrawingMLObject {

	/**
	 * minOccurs="1"
	 * 
	 * Graphic Object Data This element specifies the reference to the graphical
	 * object within the document. This graphical object is provided by an
	 * externally defined schema within a namespace that is external to the
	 * WordprocessingML schema.
	 */
	public DrawingMLCTGraphicalObjectData graphicData = null;

	/**
	 * @return the graphicData
	 */
	public DrawingMLCTGraphicalObjectData getGraphicData() {
		// Returns the field directly; null when no graphic data was set, despite minOccurs of one.
		return graphicData;
	}
}
