package com.tf.show.doc.table;

/** A row of a table: its height in twips and its cells. */
public class TableRow {

	private final TableElementList<TableCell> cells = new TableElementList<TableCell>();

	public int height;

	public int getHeight() {
		return height;
	}

	public TableElementList<TableCell> getTableCellList() {
		return cells;
	}
}
