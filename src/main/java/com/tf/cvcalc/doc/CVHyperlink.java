package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.CVRange;

/**
 * A hyperlink on a range of cells: its address (a URL or file, else a place in the workbook).
 */
public final class CVHyperlink {

    private final CVRange range;
    private final String address;

    public CVHyperlink(CVRange range, String address) {
        this.range = range;
        this.address = address;
    }

    public CVRange getRange() {
        return range;
    }

    public String getAddress() {
        return address;
    }
}
