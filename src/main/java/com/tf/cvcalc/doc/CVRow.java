package com.tf.cvcalc.doc;

/**
 * A row: its cells by column, its height in twips, whether the height was set by hand (unsynced
 * with the contents), hidden, and the row's own format.
 */
public class CVRow implements Cloneable {

    private CVCell[] cells = new CVCell[0];
    private short firstCol = -1;
    private short lastCol = -1;
    private short size;
    private boolean unSync;
    private boolean hidden;
    private boolean formatted;
    private short cellFormatIndex;

    public CVRow(short size) {
        this.size = size;
    }

    /**
     * The first column that holds a cell, -1 for none.
     */
    public final short getFirstCol() {
        return firstCol;
    }

    /**
     * The last column that holds a cell, -1 for none.
     */
    public final short getLastCol() {
        return lastCol;
    }

    public final CVCell getCell(int col) {
        return col >= 0 && col < cells.length ? cells[col] : null;
    }

    public final void setCell(int col, CVCell cell) {
        if (col >= cells.length) {
            CVCell[] grown = new CVCell[Math.max(col + 1, cells.length * 2)];
            System.arraycopy(cells, 0, grown, 0, cells.length);
            cells = grown;
        }
        cells[col] = cell;
        firstCol = -1;
        lastCol = -1;
        for (int c = 0; c < cells.length; c++) {
            if (cells[c] != null) {
                if (firstCol < 0) {
                    firstCol = (short) c;
                }
                lastCol = (short) c;
            }
        }
    }

    /**
     * The height in twips.
     */
    public final short getSize() {
        return size;
    }

    public final void setSize(short size) {
        this.size = size;
    }

    public final boolean isUnSync() {
        return unSync;
    }

    public final void setUnSync(boolean unSync) {
        this.unSync = unSync;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public final boolean isFormatted() {
        return formatted;
    }

    public final short getCellFormatIndex() {
        return cellFormatIndex;
    }

    public final void setCellFormatIndex(boolean formatted, short cellFormatIndex) {
        this.formatted = formatted;
        this.cellFormatIndex = cellFormatIndex;
    }

    @Override
    public Object clone() {
        try {
            CVRow r = (CVRow) super.clone();
            r.cells = cells.clone();
            for (int c = 0; c < r.cells.length; c++) {
                if (r.cells[c] != null) {
                    r.cells[c] = r.cells[c].clone();
                }
            }
            return r;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
