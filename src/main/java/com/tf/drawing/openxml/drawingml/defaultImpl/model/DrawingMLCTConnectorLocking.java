/*
 * Connector locking record whose only content is an optional extension list, null when absent.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

final public class DrawingMLCTConnectorLocking extends DrawingMLObject {
	public DrawingMLCTOfficeArtExtensionList extLst = null;

}
