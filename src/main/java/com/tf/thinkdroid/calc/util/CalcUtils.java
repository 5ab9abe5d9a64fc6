package com.tf.thinkdroid.calc.util;

import com.tf.spreadsheet.doc.ICell;
import com.tf.spreadsheet.doc.format.CellFormat;

/**
 * Cell rules of the spreadsheet views.
 */
public final class CalcUtils {

	private CalcUtils() {
	}

	/** Whether the cell's text wraps in its cell: a text cell whose format wraps. */
	public static boolean isWrap(ICell cell, CellFormat format) {
		return cell != null && format != null && cell.getCellType() == ICell.TYPE_TEXT && format.iswrap();
	}
}
