package com.tf.thinkdroid.show.widget;

import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableCell;

import java.awt.geom.Rectangle2D;

/**
 * A cell of a table found at a point: its row and column, its bounds on the slide (twips), and
 * which line of the grid is at the point (0 none, 1 a column line, 2 a row line).
 */
public class CellInfo {

    private final ShowTableShape table;
    private final int rowIndex;
    private final int colIndex;
    private Rectangle2D cellBounds;
    private int selectedLine;

    public CellInfo(ShowTableShape table, int rowIndex, int colIndex, Rectangle2D cellBounds, int selectedLine) {
        this.table = table;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
        this.cellBounds = cellBounds;
        this.selectedLine = selectedLine;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getColIndex() {
        return colIndex;
    }

    public Rectangle2D getCellBounds() {
        return cellBounds;
    }

    public void setCellBounds(Rectangle2D bounds) {
        cellBounds = bounds;
    }

    public int getSelectedLine() {
        return selectedLine;
    }

    public void setSelectedLine(int line) {
        selectedLine = line;
    }

    /** The cell itself, or null when the table no longer has it. */
    public TableCell getSelectedCell() {
        if (rowIndex < 0 || rowIndex >= table.getRowSize() || colIndex < 0
                || colIndex >= table.getTableRowList().get(rowIndex).getTableCellList().size()) {
            return null;
        }
        return table.getTableRowList().get(rowIndex).getTableCellList().get(colIndex);
    }
}
