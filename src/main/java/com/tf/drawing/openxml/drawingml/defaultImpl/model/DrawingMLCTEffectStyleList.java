/*
 * Collects effect style items in order; addEffectStyle appends, and the list itself is also
 * public.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

final public class DrawingMLCTEffectStyleList extends DrawingMLObject {
	public ArrayList<DrawingMLCTEffectStyleItem> effectStyles = new ArrayList<DrawingMLCTEffectStyleItem>();
	
	/**
	 * @param effectStyle the effectStyle to add
	 */
	public final void addEffectStyle(DrawingMLCTEffectStyleItem effectStyle) {
		// No null or duplicate check, so each call adds exactly one entry.
		effectStyles.add(effectStyle);
	}
}
