package com.tf.spreadsheet.doc;

/**
 * A SUPBOOK entry: this workbook (internal reference), add-in functions, or another workbook,
 * with its extern names.
 */
public final class CVSupBook {

    public static final int INTERNAL = 0;
    public static final int ADDIN = 1;
    public static final int EXTERNAL = 2;

    private final int type;
    private final String fileName;
    private final CVIndexMgr<CVExternName> externTabMgr = new CVIndexMgr<CVExternName>();

    public CVSupBook(int type, String fileName) {
        this.type = type;
        this.fileName = fileName;
    }

    public boolean isInternalReference() {
        return type == INTERNAL;
    }

    public boolean isAddInFunction() {
        return type == ADDIN;
    }

    /**
     * A reference to the workbook's own macro (VBA) functions: an external book without a file
     * name.
     */
    public boolean isVbaFunction() {
        return type == EXTERNAL && (fileName == null || fileName.length() == 0);
    }

    public String getFileName() {
        return fileName;
    }

    public CVIndexMgr<CVExternName> getExternTabMgr() {
        return externTabMgr;
    }
}
