/*
 * Holds custom colors in a public list that callers fill directly; order of insertion is kept.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

final public class DrawingMLCTCustomColorList extends DrawingMLObject {
	public ArrayList<DrawingMLCTCustomColor> custClrs = new ArrayList<DrawingMLCTCustomColor>();
}
