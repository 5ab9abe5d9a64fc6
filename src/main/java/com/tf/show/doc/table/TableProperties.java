package com.tf.show.doc.table;

/**
 * The properties of a table (a:tblPr): its style and which parts of the style apply (first and
 * last row and column, banded rows and columns).
 */
public class TableProperties {

	private TableStyleID tableStyleId;

	public boolean firstRow;
	public boolean lastRow;
	public boolean firstColumn;
	public boolean lastColumn;
	public boolean bandRow;
	public boolean bandColumn;

	public TableStyleID getTableStyleId() {
		return tableStyleId;
	}

	public void setTableStyleId(TableStyleID id) {
		tableStyleId = id;
	}
}
