package com.tf.write.model.struct;

/**
 * The border lines of an object, by side index.
 */
public abstract class Borders {

	private final Border[] borders;

	protected Borders(int sides) {
		borders = new Border[sides];
	}

	public void addBorder(int side, Border border) {
		borders[side] = border;
	}

	/** The border of that side, or null. */
	public Border getBorder(int side) {
		return borders[side];
	}
}
