package com.tf.calc.doc;

import com.tf.spreadsheet.doc.CVRange;

/**
 * Merges and splits ranges of a sheet.
 */
public final class MergeHandler {

    private final Sheet sheet;

    MergeHandler(Sheet sheet) {
        this.sheet = sheet;
    }

    /**
     * Makes the range one merged cell; merges that meet it are taken in it.
     */
    public void merge(CVRange range) {
        CVRange merged = range.clone();
        CVRange[] met = sheet.getMergedCells().getContainedRanges(range);
        if (met != null) {
            for (CVRange m : met) {
                merged.set(Math.min(merged.getRow1(), m.getRow1()), Math.min(merged.getCol1(), m.getCol1()),
                        Math.max(merged.getRow2(), m.getRow2()), Math.max(merged.getCol2(), m.getCol2()));
            }
        }
        sheet.getMergedCells().removeIntersectedMerge(merged);
        sheet.getMergedCells().addMergedRange(merged);
    }

    /**
     * Splits the merged ranges that meet the range into single cells again.
     */
    public void unMerge(CVRange range) {
        sheet.getMergedCells().removeIntersectedMerge(range);
    }
}
