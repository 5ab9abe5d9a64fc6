package com.tf.thinkdroid.show.table;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.tf.drawing.IShape;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.thinkdroid.common.widget.track.Tracker;
import com.tf.thinkdroid.drawing.edit.ShapeBoundsAdapter;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.ShowUtils;
import com.tf.thinkdroid.show.graphics.ShowTableBounds;
import com.tf.thinkdroid.show.widget.CellInfo;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * The selected cell of a selected table, with the size handles of its column (above the table)
 * and of its row (left of the table): dragging a handle moves that edge of the column or row;
 * the editor applies the move when the finger lifts.
 */
public class TableCellTracker<T> {

    /** Shared by the editable slide views. */
    public static TableCellTracker tracker;

    /** How far (view pixels) the handles stand off the table, and how near a touch must be. */
    private static final float HANDLE = 20;

    public CellInfo selectedCellInfo;
    public boolean isActiveHorizontalHandler;
    public SizeHandler colSizeHandler = new SizeHandler();
    public SizeHandler rowSizeHandler = new SizeHandler();
    public int prevColIndex = -1;
    public int prevRowIndex = -1;

    private final Context context;
    private ShowTableShape table;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** A size handle being dragged: how far it moved (view pixels) and which edge it holds. */
    public static final class SizeHandler {
        private float start;
        private float gap;
        private boolean front;

        public float getLoctionGap() {
            return gap;
        }

        public boolean isFrontButton() {
            return front;
        }
    }

    public TableCellTracker(Context context, ShapeBoundsAdapter<T> adapter) {
        this.context = context;
    }

    public void setTarget(ShowTableShape table) {
        if (this.table != table) {
            selectedCellInfo = null;
        }
        this.table = table;
    }

    /** The handles of the selected cell in view pixels: column front, column back, row front, row back. */
    private float[][] handles(float scale) {
        Rectangle2D cell = selectedCellInfo.getCellBounds();
        Rectangle2D t = new ShowTableBounds(context, table).getCellBounds(0, 0);
        float tableTop = ShowUtils.twipToPixel((float) t.getY()) * scale;
        float tableLeft = ShowUtils.twipToPixel((float) t.getX()) * scale;
        float l = ShowUtils.twipToPixel((float) cell.getX()) * scale;
        float r = ShowUtils.twipToPixel((float) cell.getMaxX()) * scale;
        float top = ShowUtils.twipToPixel((float) cell.getY()) * scale;
        float bottom = ShowUtils.twipToPixel((float) cell.getMaxY()) * scale;
        return new float[][] {{l, tableTop - HANDLE}, {r, tableTop - HANDLE}, {tableLeft - HANDLE, top}, {tableLeft - HANDLE, bottom}};
    }

    /** A touch outside the cells: takes it when it is on a size handle of the selected cell. */
    public boolean onDown(MotionEvent event, Rectangle bounds, float scale, ShowTableBounds tableBounds) {
        if (selectedCellInfo == null || table == null) {
            return false;
        }
        float[][] h = handles(scale);
        for (int i = 0; i < h.length; i++) {
            if (Math.abs(event.getX() - h[i][0]) <= HANDLE && Math.abs(event.getY() - h[i][1]) <= HANDLE) {
                isActiveHorizontalHandler = i < 2;
                SizeHandler handler = isActiveHorizontalHandler ? colSizeHandler : rowSizeHandler;
                handler.front = i % 2 == 0;
                handler.start = isActiveHorizontalHandler ? event.getX() : event.getY();
                handler.gap = 0;
                selectedCellInfo.setSelectedLine(isActiveHorizontalHandler ? 1 : 2);
                Tracker.mode = 1;
                return true;
            }
        }
        return false;
    }

    /** A touch in a cell of the table: that cell is selected. */
    public boolean onDown(MotionEvent event, Rectangle bounds, float scale) {
        if (selectedCellInfo != null) {
            selectedCellInfo.setSelectedLine(0);
        }
        return selectedCellInfo != null;
    }

    /** Moves the dragged handle; false when no handle is dragged. */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (selectedCellInfo == null || selectedCellInfo.getSelectedLine() == 0) {
            return false;
        }
        SizeHandler handler = isActiveHorizontalHandler ? colSizeHandler : rowSizeHandler;
        handler.gap = (isActiveHorizontalHandler ? e2.getX() : e2.getY()) - handler.start;
        return true;
    }

    /** The drag is over: the handle goes back to rest; the cell stays selected. */
    public void onUp(MotionEvent event) {
        colSizeHandler.gap = 0;
        rowSizeHandler.gap = 0;
        if (selectedCellInfo != null) {
            selectedCellInfo.setSelectedLine(0);
        }
    }

    /** Forgets the selected cell. */
    public void resetCellTracker() {
        selectedCellInfo = null;
        colSizeHandler.gap = 0;
        rowSizeHandler.gap = 0;
    }

    /** The cell that is selected now; the table items work on it. */
    public void changeNewCellInfoToCellTracker(CellInfo cellInfo) {
        selectedCellInfo = cellInfo;
        if (cellInfo != null && context instanceof ShowEditorActivity) {
            ((ShowEditorActivity) context).activeRow = cellInfo.getRowIndex();
            ((ShowEditorActivity) context).activeColumn = cellInfo.getColIndex();
        }
    }

    public void setSelectedLine(int line) {
        if (selectedCellInfo != null) {
            selectedCellInfo.setSelectedLine(line);
        }
    }

    /** The table's sizes changed: the selected cell's bounds follow. */
    public void updateCellBounds(Context c, IShape shape) {
        if (selectedCellInfo != null && shape instanceof ShowTableShape) {
            ShowTableShape t = (ShowTableShape) shape;
            if (selectedCellInfo.getRowIndex() < t.getRowSize() && selectedCellInfo.getColIndex() < t.getColumnSize()) {
                selectedCellInfo.setCellBounds(new ShowTableBounds(c, t).getCellBounds(selectedCellInfo.getRowIndex(), selectedCellInfo.getColIndex()));
            } else {
                resetCellTracker();
            }
        }
    }

    /** Draws the selected cell and its size handles (moved by a drag). */
    public void draw(Canvas canvas, Rectangle bounds, float scale) {
        if (selectedCellInfo == null || table == null) {
            return;
        }
        Rectangle2D cell = selectedCellInfo.getCellBounds();
        paint.setColor(Color.rgb(0xCC, 0x66, 0x00));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRect(ShowUtils.twipToPixel((float) cell.getX()) * scale, ShowUtils.twipToPixel((float) cell.getY()) * scale,
                ShowUtils.twipToPixel((float) cell.getMaxX()) * scale, ShowUtils.twipToPixel((float) cell.getMaxY()) * scale, paint);
        paint.setStyle(Paint.Style.FILL);
        float[][] h = handles(scale);
        for (int i = 0; i < h.length; i++) {
            boolean active = selectedCellInfo.getSelectedLine() != 0 && isActiveHorizontalHandler == i < 2;
            SizeHandler handler = i < 2 ? colSizeHandler : rowSizeHandler;
            float move = active && handler.front == (i % 2 == 0) ? handler.gap : 0;
            canvas.drawCircle(h[i][0] + (i < 2 ? move : 0), h[i][1] + (i < 2 ? 0 : move), HANDLE / 2, paint);
        }
    }
}
