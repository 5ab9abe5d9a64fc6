/*
 * Ordered gradient stops; addGs appends and getGss iterates in that same order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

public class DrawingMLCTGradientStopList extends DrawingMLObject {

	/**
	 * Private, so addGs is the only way to add stops from outside.
	 */
	private ArrayList<DrawingMLCTGradientStop> gss = new ArrayList<DrawingMLCTGradientStop>();

	/**
	 * @return the gss
	 */
	public Iterator<DrawingMLCTGradientStop> getGss() {
		return gss.iterator();
	}

	/**
	 * @param gs the gs to add
	 */
	final public void addGs(DrawingMLCTGradientStop gs) {
		gss.add(gs);
	}
}
