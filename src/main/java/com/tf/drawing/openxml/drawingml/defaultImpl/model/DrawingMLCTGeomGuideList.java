/*
 * Keeps geometry guides in a public ordered list; getGds iterates them in insertion order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

public class DrawingMLCTGeomGuideList extends DrawingMLObject {

	public ArrayList<DrawingMLCTGeomGuide> gds = new ArrayList<DrawingMLCTGeomGuide>();

	public Iterator<DrawingMLCTGeomGuide> getGds() {
		return gds.iterator();
	}
}
