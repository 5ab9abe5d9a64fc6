package com.tf.thinkdroid.calc.view;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.view.data.LineInfos;

/**
 * What one paint of a sheet pane shows: the sheet, the rows and columns with their places, the
 * first cell and its offsets, the background and whether grid lines are drawn.
 */
public class SheetFilm {
	public CVSheet sheet;
	public int sheetPosition;
	public int sheetBg;
	public boolean drawsGrids;
	public SheetViewGuide viewGuide;
	public LineInfos rowInfos;
	public LineInfos colInfos;
	public int firstRow;
	public int firstCol;
	public int firstOffsetX;
	public int firstOffsetY;

	public SheetFilm() {
	}

	public void init(CVSheet sheet) {
		this.sheet = sheet;
	}

	public void setSheetViewGuide(SheetViewGuide viewGuide) {
		this.viewGuide = viewGuide;
	}

	public void setSheetBg(int sheetBg) {
		this.sheetBg = sheetBg;
	}

	public void setRowViewInfos(LineInfos rowInfos) {
		this.rowInfos = rowInfos;
	}

	public void setColViewInfos(LineInfos colInfos) {
		this.colInfos = colInfos;
	}

	public void setFirstRow(int firstRow) {
		this.firstRow = firstRow;
	}

	public void setFirstCol(int firstCol) {
		this.firstCol = firstCol;
	}

	public void setFirstOffsetX(int firstOffsetX) {
		this.firstOffsetX = firstOffsetX;
	}

	public void setFirstOffsetY(int firstOffsetY) {
		this.firstOffsetY = firstOffsetY;
	}
}
