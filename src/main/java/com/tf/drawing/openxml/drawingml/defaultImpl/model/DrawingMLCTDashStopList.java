/*
 * Public list of dash stops, filled directly by callers and kept in insertion order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

final public class DrawingMLCTDashStopList extends DrawingMLObject {
	public ArrayList<DrawingMLCTDashStop> dss = new ArrayList<DrawingMLCTDashStop>();
}
