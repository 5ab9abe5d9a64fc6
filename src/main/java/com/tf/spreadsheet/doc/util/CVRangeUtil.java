package com.tf.spreadsheet.doc.util;

import com.tf.spreadsheet.doc.CVRange;

/**
 * Operations on lists of ranges.
 */
public final class CVRangeUtil {

    private CVRangeUtil() {
    }

    /**
     * The smallest range that holds all the ranges, or null for none.
     */
    public static CVRange getMaxRange(CVRange[] ranges) {
        if (ranges == null || ranges.length == 0) {
            return null;
        }
        CVRange max = ranges[0].clone();
        for (int i = 1; i < ranges.length; i++) {
            CVRange r = ranges[i];
            max.set(Math.min(max.getRow1(), r.getRow1()), Math.min(max.getCol1(), r.getCol1()),
                    Math.max(max.getRow2(), r.getRow2()), Math.max(max.getCol2(), r.getCol2()));
        }
        return max;
    }

    public static CVRange[] getClonedRanges(CVRange[] ranges) {
        if (ranges == null) {
            return null;
        }
        CVRange[] copy = new CVRange[ranges.length];
        for (int i = 0; i < ranges.length; i++) {
            copy[i] = ranges[i].clone();
        }
        return copy;
    }
}
