package com.tf.write.model.properties;

import com.tf.write.model.struct.Margins;
import com.tf.write.model.struct.TableBorder;
import com.tf.write.model.struct.TableWidth;

/**
 * The formatting of a table: style, width, grid column widths (twips), borders and cell margins.
 */
public class TableProperties {

	private String style;
	private TableWidth width;
	private int[] grid = new int[0];
	private TableBorder border;
	private Margins margins;

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public TableWidth getWidth() {
		return width;
	}

	public void setWidth(TableWidth width) {
		this.width = width;
	}

	public int[] getGrid() {
		return grid;
	}

	public void setGrid(int[] grid) {
		this.grid = grid;
	}

	public TableBorder getBorder(boolean create) {
		if (border == null && create) {
			border = new TableBorder();
		}
		return border;
	}

	public Margins getMargins(boolean create) {
		if (margins == null && create) {
			margins = new Margins();
		}
		return margins;
	}
}
