package com.tf.write.model.struct;

/**
 * The borders of a table cell: 0 top, 1 left, 2 bottom, 3 right, 4 inside horizontal, 5 inside vertical, 6 top-left to bottom-right, 7 top-right to bottom-left.
 */
public class TableCellBorder extends Borders {

	public TableCellBorder() {
		super(8);
	}
}
