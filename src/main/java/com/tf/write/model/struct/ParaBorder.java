package com.tf.write.model.struct;

/**
 * The borders of a paragraph: 0 top, 1 left, 2 bottom, 3 right, 4 between.
 */
public class ParaBorder extends Borders {

	public ParaBorder() {
		super(5);
	}
}
