/*
 * Holds connection site objects in order; addCxn appends each one in call order, and getCxns walks
 * them in that same order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

public class DrawingMLCTConnectionSiteList extends DrawingMLObject {

	/**
	 * Private, so addCxn is the only way to add entries; nothing checks for null or duplicates.
	 */
	private ArrayList<DrawingMLCTConnectionSite> cxns = new ArrayList<DrawingMLCTConnectionSite>();

	/**
	 * @return the cxns
	 */
	public Iterator<DrawingMLCTConnectionSite> getCxns() {
		return cxns.iterator();
	}

	/**
	 * @param cxn the cxn to add
	 */
	final public void addCxn(DrawingMLCTConnectionSite cxn) {
		cxns.add(cxn);
	}
}
