package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.CVRange;

/**
 * A hyperlink on a range of cells: an address (URL or file) and/or a place in the workbook
 * (location), with an optional description.
 */
public final class CVHyperlink {

    private final CVRange range;
    private final String address;
    private final String location;
    private final String description;

    public CVHyperlink(CVRange range, String address, String location, String description) {
        this.range = range;
        this.address = address;
        this.location = location;
        this.description = description;
    }

    public CVRange getRange() {
        return range;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }
}
