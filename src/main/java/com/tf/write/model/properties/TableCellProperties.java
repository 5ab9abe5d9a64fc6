package com.tf.write.model.properties;

import com.tf.write.model.struct.Margins;
import com.tf.write.model.struct.TableCellBorder;
import com.tf.write.model.struct.TableWidth;

/**
 * The formatting of a table cell: width, the grid columns it spans, vertical merge and alignment,
 * margins and borders.
 */
public class TableCellProperties {

	public enum Vmerge {
		Restart, Continue
	}

	private TableWidth width;
	private int gridSpan = 1;
	private Vmerge vmerge;
	private int valign;
	private Margins margins;
	private TableCellBorder border;

	public TableWidth getWidth() {
		return width;
	}

	public void setWidth(TableWidth width) {
		this.width = width;
	}

	public int getGridSpan() {
		return gridSpan;
	}

	public void setGridSpan(int span) {
		gridSpan = span;
	}

	public Vmerge getVmerge() {
		return vmerge;
	}

	public void setVmerge(Vmerge vmerge) {
		this.vmerge = vmerge;
	}

	public int getValign() {
		return valign;
	}

	public void setValign(int valign) {
		this.valign = valign;
	}

	public Margins getMargins(boolean create) {
		if (margins == null && create) {
			margins = new Margins();
		}
		return margins;
	}

	public TableCellBorder getBorder(boolean create) {
		if (border == null && create) {
			border = new TableCellBorder();
		}
		return border;
	}
}
