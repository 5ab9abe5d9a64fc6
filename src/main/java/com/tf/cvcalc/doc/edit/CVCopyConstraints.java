package com.tf.cvcalc.doc.edit;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CVRange;

/**
 * Whether a selection can be copied as one block.
 */
public final class CVCopyConstraints {

    /** The selection can be copied. */
    public static final int OK = 0;
    /** Several ranges that share neither their rows nor their columns. */
    public static final int MULTI_SELECTION = 1;
    /** A range cuts through a merged range. */
    public static final int PARTIAL_MERGE = 2;

    private CVCopyConstraints() {
    }

    /**
     * OK, MULTI_SELECTION when several ranges share neither the same rows nor the same columns,
     * or PARTIAL_MERGE when a range holds part of a merged range only.
     */
    public static int checkCopySelectionArea(CVSheet sheet, CVRange[] ranges) {
        boolean sameRows = true;
        boolean sameCols = true;
        for (int i = 1; i < ranges.length; i++) {
            sameRows &= ranges[i].getRow1() == ranges[0].getRow1() && ranges[i].getRow2() == ranges[0].getRow2();
            sameCols &= ranges[i].getCol1() == ranges[0].getCol1() && ranges[i].getCol2() == ranges[0].getCol2();
        }
        if (!sameRows && !sameCols) {
            return MULTI_SELECTION;
        }
        for (CVRange r : ranges) {
            CVRange[] merges = sheet.getMergedCells().getContainedRanges(r);
            if (merges == null) {
                continue;
            }
            for (CVRange m : merges) {
                if (m.getRow1() < r.getRow1() || m.getCol1() < r.getCol1() || m.getRow2() > r.getRow2()
                        || m.getCol2() > r.getCol2()) {
                    return PARTIAL_MERGE;
                }
            }
        }
        return OK;
    }
}
