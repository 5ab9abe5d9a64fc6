package com.tf.calc.doc.edit;

import com.tf.cvcalc.doc.CVCell;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CVColInfo;
import com.tf.spreadsheet.doc.CVRange;

/**
 * A copy of a sheet's cells, rows and column widths in a range, taken at one moment.
 */
public interface IClonedRange {

    /**
     * The range as it was copied; its cells are placed relative to its top-left corner.
     */
    CVRange getBounds();

    /**
     * The part of the sheet that the copy covers; its cells are those of getCell.
     */
    CVRange getRange();

    /**
     * The column information of the i-th column of the range (0 = first), or null.
     */
    CVColInfo getColInfo(int i);

    /**
     * The copy of the cell at that sheet position inside the range, or null.
     */
    CVCell getCell(int row, int col);

    /**
     * The sheet the copy was taken from.
     */
    CVSheet getSheet();

    /**
     * The merged ranges that lay inside the range when it was copied (never null).
     */
    CVRange[] getMergedRanges();
}
