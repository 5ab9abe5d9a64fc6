package com.tf.thinkdroid.show.graphics;

import android.content.Context;

import com.tf.show.doc.drawingmodel.ShowClientBounds;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.thinkdroid.show.ShowUtils;
import com.tf.thinkdroid.show.widget.CellInfo;

import java.awt.geom.Rectangle2D;

/** The grid of a table on the slide: the cell at a view point, and the cells' bounds (twips). */
public class ShowTableBounds {

    /** How near (view pixels) a point must be to a grid line to be on it. */
    private static final float LINE_DISTANCE = 6;

    private final ShowTableShape table;

    public ShowTableBounds(Context context, ShowTableShape table) {
        this.table = table;
    }

    /** The bounds of the cell (twips on the slide). */
    public Rectangle2D getCellBounds(int row, int col) {
        ShowClientBounds b = (ShowClientBounds) table.getBounds();
        double x = b.x;
        double y = b.y;
        for (int c = 0; c < col; c++) {
            x += table.getColumnWidth(c);
        }
        for (int r = 0; r < row; r++) {
            y += table.getTableRowList().get(r).height;
        }
        return new Rectangle2D.Double(x, y, table.getColumnWidth(col), table.getTableRowList().get(row).height);
    }

    /** The cell at the view point (the view shows the slide at the scale), or null outside the table. */
    public CellInfo getSelectedCellInfo(float scale, float x, float y) {
        if (!(table.getBounds() instanceof ShowClientBounds)) {
            return null;
        }
        for (int r = 0; r < table.getRowSize(); r++) {
            for (int c = 0; c < table.getColumnSize(); c++) {
                Rectangle2D cell = getCellBounds(r, c);
                float left = ShowUtils.twipToPixel((float) cell.getX()) * scale;
                float top = ShowUtils.twipToPixel((float) cell.getY()) * scale;
                float right = ShowUtils.twipToPixel((float) cell.getMaxX()) * scale;
                float bottom = ShowUtils.twipToPixel((float) cell.getMaxY()) * scale;
                if (x >= left && x < right && y >= top && y < bottom) {
                    int line = 0;
                    if ((c > 0 && x - left < LINE_DISTANCE) || (c < table.getColumnSize() - 1 && right - x < LINE_DISTANCE)) {
                        line = 1;
                    } else if ((r > 0 && y - top < LINE_DISTANCE) || (r < table.getRowSize() - 1 && bottom - y < LINE_DISTANCE)) {
                        line = 2;
                    }
                    return new CellInfo(table, r, c, cell, line);
                }
            }
        }
        return null;
    }
}
