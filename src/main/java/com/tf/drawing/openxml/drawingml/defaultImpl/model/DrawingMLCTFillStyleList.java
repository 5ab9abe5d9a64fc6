/*
 * Ordered list of fill property groups; addEGFillProperties appends, and the public list can also
 * be read or changed directly.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

final public class DrawingMLCTFillStyleList extends DrawingMLObject {
	public ArrayList<DrawingMLEGFillProperties> _EG_FillPropertiess = new ArrayList<DrawingMLEGFillProperties>();
	
	/**
	 * @param fillProperties the fillProperties to add
	 */
	public final void addEGFillProperties(DrawingMLEGFillProperties fillProperties) {
		// Appends on every call, as given, with no null or duplicate check.
		_EG_FillPropertiess.add(fillProperties);
	}
}
