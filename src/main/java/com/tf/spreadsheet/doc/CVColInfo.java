package com.tf.spreadsheet.doc;

/**
 * A COLINFO entry: columns col1..col2 with a width in 1/256 of a character, a format and a hidden
 * flag.
 */
public final class CVColInfo implements Cloneable {

    private final int col1;
    private final int col2;
    private int size;
    private short cellFormatIndex;
    private boolean hidden;

    public CVColInfo(int col1, int col2, int size, short cellFormatIndex, boolean hidden) {
        this.col1 = col1;
        this.col2 = col2;
        this.size = size;
        this.cellFormatIndex = cellFormatIndex;
        this.hidden = hidden;
    }

    public int getCol1() {
        return col1;
    }

    public int getCol2() {
        return col2;
    }

    /**
     * The width in 1/256 of the width of a character of the default font.
     */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public short getCellFormatIndex() {
        return cellFormatIndex;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public CVColInfo clone() {
        try {
            return (CVColInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
