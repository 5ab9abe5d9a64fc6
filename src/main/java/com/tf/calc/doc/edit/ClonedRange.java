package com.tf.calc.doc.edit;

import com.tf.cvcalc.doc.CVCell;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CVColInfo;
import com.tf.spreadsheet.doc.CVRange;

/**
 * Snapshots the cells (values, formulas and formats), the row heights and the column widths of a
 * range of a sheet; later edits of the sheet leave the copy as it was.
 */
public class ClonedRange implements IClonedRange {

    private final CVRange bounds;
    private final CVRange range;
    private final CVCell[][] cells;
    private final CVRow[] rows;
    private final CVColInfo[] colInfos;
    private final CVSheet sheet;
    private final CVRange[] merges;

    public ClonedRange(CVSheet sheet, CVRange bounds) {
        this.sheet = sheet;
        this.bounds = bounds.clone();
        java.util.List<CVRange> inside = new java.util.ArrayList<CVRange>();
        for (CVRange m : sheet.getMergedCells().getMergesEx()) {
            if (m.getRow1() >= bounds.getRow1() && m.getRow2() <= bounds.getRow2() && m.getCol1() >= bounds.getCol1()
                    && m.getCol2() <= bounds.getCol2()) {
                inside.add(m);
            }
        }
        merges = inside.toArray(new CVRange[inside.size()]);
        range = bounds.clone();
        // rows past the sheet's last one hold nothing: the copy keeps none of them
        int rowCount = Math.max(0, Math.min(bounds.getRow2(), sheet.getLastRow()) - bounds.getRow1() + 1);
        int colCount = bounds.getCol2() - bounds.getCol1() + 1;
        cells = new CVCell[rowCount][];
        rows = new CVRow[rowCount];
        for (int r = 0; r < rowCount; r++) {
            CVRow row = sheet.get(bounds.getRow1() + r);
            if (row == null) {
                continue;
            }
            rows[r] = new CVRow(row.getSize());
            rows[r].setUnSync(row.isUnSync());
            rows[r].setCellFormatIndex(row.isFormatted(), row.getCellFormatIndex());
            cells[r] = new CVCell[Math.min(colCount, Math.max(0, row.getLastCol() - bounds.getCol1() + 1))];
            for (int c = 0; c < cells[r].length; c++) {
                CVCell cell = row.getCell(bounds.getCol1() + c);
                cells[r][c] = cell != null ? cell.clone() : null;
            }
        }
        colInfos = new CVColInfo[Math.min(colCount, 256)];
        for (int c = 0; c < colInfos.length; c++) {
            CVColInfo info = sheet.getColInfoMgr().getColInfo(bounds.getCol1() + c);
            colInfos[c] = info != null ? info.clone() : null;
        }
    }

    public CVRange getBounds() {
        return bounds;
    }

    public CVRange getRange() {
        return range;
    }

    public CVColInfo getColInfo(int i) {
        return i >= 0 && i < colInfos.length ? colInfos[i] : null;
    }

    public CVCell getCell(int row, int col) {
        int rowOffset = row - bounds.getRow1(), colOffset = col - bounds.getCol1();
        if (rowOffset < 0 || rowOffset >= cells.length || cells[rowOffset] == null || colOffset < 0
                || colOffset >= cells[rowOffset].length) {
            return null;
        }
        return cells[rowOffset][colOffset];
    }

    public CVSheet getSheet() {
        return sheet;
    }

    public CVRange[] getMergedRanges() {
        return merges;
    }

    /**
     * The copied row (height and format, without cells) at a row offset, or null where the sheet
     * had none.
     */
    public CVRow getRow(int rowOffset) {
        return rowOffset >= 0 && rowOffset < rows.length ? rows[rowOffset] : null;
    }
}
