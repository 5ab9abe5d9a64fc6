package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This element specifies the reference to the graphical object within the
 * document.
 * 
 * This graphical object is provided by an externally defined schema within a
 * namespace that is external to the DrawingML schema.
 * 
 * An example of this would be the DrawingML schema defined for pictures.
 * 
 */
public class DrawingMLCTGraphicalObjectData extends DrawingMLObject {

	/**
	 * 
	 * 
	 * This element specifies the URI which is an external reference to an outside data that is to be imported into this package.
	 * 
	 * Note that if the graphicData element location within the DrawingML document does not contains a corresponding  element reference name as well as the corresponding type for the linked object into which this URI been resolved to, a repair error should be thrown.
	 * use=required
	 * 
	 */
	public String uri = null;

	/**
	 * minOccurs="0" maxOccurs="unbounded"
	 * 
	 * 
	 * This element specifies the element defined by an external DrawingML
	 * schema.
	 */
	public ArrayList<Object> objects = new ArrayList<Object>();

	/**
	 * @return the objects
	 */
	public Iterator<Object> getObject() {
		// Elements are untyped Objects, so callers must check each one's type before casting. The
		// list starts empty, so no child elements give an iterator with nothing in it.
		return objects.iterator();
	}
}
