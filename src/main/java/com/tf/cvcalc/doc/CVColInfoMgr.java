package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.ASheet;
import com.tf.spreadsheet.doc.CVColInfo;

/**
 * The column widths of a sheet: the COLINFO entries and the standard width of the others. Widths
 * are kept in 1/256 of a character of the default font; a character is 7 pixels wide at 100%.
 */
public class CVColInfoMgr implements Cloneable {

    private CVColInfo[] infos = new CVColInfo[ASheet.MAX_COL + 1];

    /** 8.43 characters (64 pixels), the standard width when the file gives none. */
    private int standardColWidth = 2340;

    public final void add(CVColInfo info) {
        for (int c = info.getCol1(); c <= info.getCol2() && c < infos.length; c++) {
            infos[c] = info;
        }
    }

    public final CVColInfo getColInfo(int col) {
        return col >= 0 && col < infos.length ? infos[col] : null;
    }

    /**
     * The standard width in 1/256 of a character.
     */
    public final int getStandardColWidth() {
        return standardColWidth;
    }

    public final void setStandardColWidth(int width) {
        standardColWidth = width;
    }

    /**
     * Sets the standard width from DEFCOLWIDTH's character count: the pixel width of the
     * characters and their 5 pixels of padding, rounded up to a multiple of 8 pixels.
     */
    public final void setDefaultColWidthInChars(int chars) {
        int px = (chars * 7 + 5 + 7) / 8 * 8;
        standardColWidth = px * 256 / 7;
    }

    /**
     * The width of the column in pixels at 100%; 0 if hidden. Columns past the sheet's last one
     * have the standard width.
     */
    public final int getColWidth(int col) {
        CVColInfo info = getColInfo(col);
        if (info != null && info.isHidden()) {
            return 0;
        }
        return toPixels(info != null ? info.getSize() : standardColWidth);
    }

    /**
     * The width of the column in pixels at 100%, as if it were not hidden.
     */
    public final int getColWidthIgnoreHidden(int col) {
        CVColInfo info = getColInfo(col);
        return toPixels(info != null ? info.getSize() : standardColWidth);
    }

    public final int getViewStandardColWidth(float zoom) {
        return Math.round(toPixels(standardColWidth) * zoom);
    }

    private static int toPixels(int width) {
        return (width * 7 + 128) / 256;
    }

    @Override
    public Object clone() {
        try {
            CVColInfoMgr m = (CVColInfoMgr) super.clone();
            m.infos = infos.clone();
            return m;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /**
     * Sets the width (1/256 of a character) of columns c1..c2, keeping their format and hidden
     * flag.
     */
    public final void setColWidth(int c1, int c2, int width) {
        for (int c = Math.max(c1, 0); c <= c2 && c < infos.length; c++) {
            CVColInfo old = infos[c];
            infos[c] = new CVColInfo(c, c, width, old != null ? old.getCellFormatIndex() : 0,
                    old != null && old.isHidden());
        }
    }

    /**
     * The summed width in pixels at 100% of columns c1..c2, hidden ones counted.
     */
    public final int getAggregateColWidthIgnoreHIdden(int c1, int c2) {
        int w = 0;
        for (int c = c1; c <= c2; c++) {
            w += getColWidthIgnoreHidden(c);
        }
        return w;
    }
}
