package com.tf.spreadsheet.doc;

import java.util.ArrayList;

/**
 * The merged ranges of a sheet; each shows as one cell, the value of its top-left cell.
 */
public class CVMergedCells implements Cloneable {

    private ArrayList<CVRange> merges = new ArrayList<CVRange>();

    public final int size() {
        return merges.size();
    }

    public final void addMergedRange(CVRange range) {
        merges.add(range);
    }

    public final void addMergedRanges(CVRange[] ranges) {
        for (CVRange r : ranges) {
            merges.add(r);
        }
    }

    /**
     * The merged range that covers the cell, or null.
     */
    public final CVRange getMergeRange(int row, int col) {
        for (CVRange r : merges) {
            if (r.contains(row, col)) {
                return r;
            }
        }
        return null;
    }

    /**
     * The first merged range that meets the area, or null.
     */
    public final CVRange getIntersectsRange(CVRange area) {
        for (CVRange r : merges) {
            if (r.intersects(area)) {
                return r;
            }
        }
        return null;
    }

    /**
     * The merged ranges that meet the area, or null if none does.
     */
    public final CVRange[] getContainedRanges(CVRange area) {
        ArrayList<CVRange> found = new ArrayList<CVRange>();
        for (CVRange r : merges) {
            if (r.intersects(area)) {
                found.add(r);
            }
        }
        return found.isEmpty() ? null : found.toArray(new CVRange[found.size()]);
    }

    public final void removeIntersectedMerge(CVRange area) {
        for (int i = merges.size() - 1; i >= 0; i--) {
            if (merges.get(i).intersects(area)) {
                merges.remove(i);
            }
        }
    }

    /**
     * Copies of all merged ranges.
     */
    public final CVRange[] getMergesEx() {
        CVRange[] copy = new CVRange[merges.size()];
        for (int i = 0; i < copy.length; i++) {
            copy[i] = merges.get(i).clone();
        }
        return copy;
    }
}
