package com.tf.write.model.struct;

/**
 * The borders of a table: 0 top, 1 left, 2 bottom, 3 right, 4 inside horizontal, 5 inside vertical.
 */
public class TableBorder extends Borders {

	public TableBorder() {
		super(6);
	}
}
