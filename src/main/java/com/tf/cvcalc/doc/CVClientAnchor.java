package com.tf.cvcalc.doc;

import com.tf.drawing.IClientBounds;

/**
 * Where a shape sits on a sheet: from a cell's top-left corner plus an offset to another cell's
 * plus an offset. Column offsets are in 1/1024 of the column's width, row offsets in 1/256 of
 * the row's height.
 */
public final class CVClientAnchor implements IClientBounds {

    private final int col1, dx1, row1, dy1, col2, dx2, row2, dy2;

    public CVClientAnchor(int col1, int dx1, int row1, int dy1, int col2, int dx2, int row2, int dy2) {
        this.col1 = col1;
        this.dx1 = dx1;
        this.row1 = row1;
        this.dy1 = dy1;
        this.col2 = col2;
        this.dx2 = dx2;
        this.row2 = row2;
        this.dy2 = dy2;
    }

    public int getCol1() {
        return col1;
    }

    public int getDx1() {
        return dx1;
    }

    public int getRow1() {
        return row1;
    }

    public int getDy1() {
        return dy1;
    }

    public int getCol2() {
        return col2;
    }

    public int getDx2() {
        return dx2;
    }

    public int getRow2() {
        return row2;
    }

    public int getDy2() {
        return dy2;
    }
}
