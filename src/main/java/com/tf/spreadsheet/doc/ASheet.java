package com.tf.spreadsheet.doc;

/**
 * A sheet of a book: its name, position and type, and the limits of its cell grid.
 */
public abstract class ASheet {

    public static final int TYPE_WORKSHEET = 0;
    public static final int TYPE_MACRO = 1;
    public static final int TYPE_CHART = 2;

    /** Last row and column index of a BIFF8 sheet. */
    public static final int MAX_ROW = 65535;
    public static final int MAX_COL = 255;

    protected final ABook book;

    private String name;

    private int sheetType;

    private boolean hidden;

    protected ASheet(ABook book, String name) {
        this.book = book;
        this.name = name;
    }

    public ABook getBook() {
        return book;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * The sheet's position in its book.
     */
    public final int getSheetIndex() {
        for (int i = 0; i < book.getSheetCount(); i++) {
            if (book.getSheet(i) == this) {
                return i;
            }
        }
        return -1;
    }

    /**
     * TYPE_WORKSHEET, TYPE_MACRO or TYPE_CHART.
     */
    public final int getSheetType() {
        return sheetType;
    }

    public final void setSheetType(int sheetType) {
        this.sheetType = sheetType;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getMaxRow() {
        return MAX_ROW;
    }

    public int getMaxCol() {
        return MAX_COL;
    }
}
