package com.tf.write.model.struct;

/**
 * The borders of a page: 0 top, 1 left, 2 bottom, 3 right.
 */
public class PageBorder extends Borders {

	public PageBorder() {
		super(4);
	}
}
