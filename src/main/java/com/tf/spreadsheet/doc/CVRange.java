package com.tf.spreadsheet.doc;

/**
 * A rectangular block of cells, zero-based and inclusive: rows row1..row2, columns col1..col2.
 */
public class CVRange implements Cloneable {

    protected int row1;
    protected int col1;
    protected int row2;
    protected int col2;

    public CVRange() {
    }

    public CVRange(int row1, int col1, int row2, int col2) {
        set(row1, col1, row2, col2);
    }

    public final int getRow1() {
        return row1;
    }

    public final int getCol1() {
        return col1;
    }

    public final int getRow2() {
        return row2;
    }

    public final int getCol2() {
        return col2;
    }

    public final void setRow2(int row2) {
        this.row2 = row2;
    }

    public final void setCol2(int col2) {
        this.col2 = col2;
    }

    public final void set(int row1, int col1, int row2, int col2) {
        this.row1 = row1;
        this.col1 = col1;
        this.row2 = row2;
        this.col2 = col2;
    }

    public final void set(CVRange r) {
        set(r.row1, r.col1, r.row2, r.col2);
    }

    public final boolean contains(int row, int col) {
        return row >= row1 && row <= row2 && col >= col1 && col <= col2;
    }

    public final boolean intersects(CVRange r) {
        return r.row1 <= row2 && r.row2 >= row1 && r.col1 <= col2 && r.col2 >= col1;
    }

    /**
     * Sets this range to the overlap of a and b; both must intersect.
     */
    public final void intersect(CVRange a, CVRange b) {
        set(Math.max(a.row1, b.row1), Math.max(a.col1, b.col1), Math.min(a.row2, b.row2),
                Math.min(a.col2, b.col2));
    }

    public final int getRowCount() {
        return row2 - row1 + 1;
    }

    /**
     * Whether the range spans all rows of the sheet's columns (a whole-column selection).
     */
    public final boolean isEntireCol(ASheet sheet) {
        return row1 == 0 && row2 >= sheet.getMaxRow();
    }

    /**
     * Whether the range spans all columns of the sheet's rows (a whole-row selection).
     */
    public final boolean isEntireRow(ASheet sheet) {
        return col1 == 0 && col2 >= sheet.getMaxCol();
    }

    public final boolean isEntireCol(ABook book) {
        return row1 == 0 && row2 >= ASheet.MAX_ROW;
    }

    public final boolean isEntireRow(ABook book) {
        return col1 == 0 && col2 >= ASheet.MAX_COL;
    }

    public final boolean isWholeSheet(ABook book) {
        return isEntireCol(book) && isEntireRow(book);
    }

    @Override
    public CVRange clone() {
        try {
            return (CVRange) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CVRange)) {
            return false;
        }
        CVRange r = (CVRange) o;
        return r.row1 == row1 && r.col1 == col1 && r.row2 == row2 && r.col2 == col2;
    }

    @Override
    public int hashCode() {
        return ((row1 * 31 + col1) * 31 + row2) * 31 + col2;
    }

    @Override
    public String toString() {
        return "[" + row1 + "," + col1 + ":" + row2 + "," + col2 + "]";
    }
}
