package com.tf.write.model;

/**
 * The document's current caret or selection.
 */
public class Selection {

	private Range current = new Range(0, 0, 0);

	public Range current() {
		return current;
	}

	public void setCurrent(Range range) {
		current = range;
	}
}
