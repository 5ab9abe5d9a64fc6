package com.tf.show.doc.table;

import com.tf.drawing.AutoShape;

import java.util.ArrayList;
import java.util.List;

/** A table on a slide: its properties, its column widths (twips) and its rows. */
public class ShowTableShape extends AutoShape {

	private final TableProperties properties = new TableProperties();

	private final TableElementList<TableRow> rows = new TableElementList<TableRow>();

	private final ArrayList<Integer> columnWidths = new ArrayList<Integer>();

	public Integer getRowSize() {
		return rows.size();
	}

	public Integer getColumnSize() {
		return columnWidths.size();
	}

	public TableProperties getTableProperties() {
		return properties;
	}

	public TableElementList<TableRow> getTableRowList() {
		return rows;
	}

	/** The width of the column in twips. */
	public int getColumnWidth(int column) {
		return columnWidths.get(column).intValue();
	}

	public List<Integer> getColumnWidths() {
		return columnWidths;
	}
}
