package com.tf.show.doc.drawingmodel;

import com.tf.drawing.AutoShape;

/**
 * A shape of a slide. A placeholder shape knows its placeholder type (PlaceholderUtil's numbers,
 * 0 for none) and index, by which a slide's placeholder finds the one of its layout and master.
 */
public class ShowAutoShape extends AutoShape {

	private int placeholderType;

	private int placeholderIndex;

	public ShowAutoShape() {
	}

	public int getPlaceholderType() {
		return placeholderType;
	}

	public void setPlaceholderType(int type) {
		placeholderType = type;
	}

	public int getPlaceholderIndex() {
		return placeholderIndex;
	}

	public void setPlaceholderIndex(int index) {
		placeholderIndex = index;
	}
}
