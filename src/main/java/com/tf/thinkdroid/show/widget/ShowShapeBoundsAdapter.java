package com.tf.thinkdroid.show.widget;

import android.graphics.RectF;

import com.tf.drawing.AutoShape;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeRange;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowClientBounds;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableRow;
import com.tf.thinkdroid.drawing.edit.ShapeBoundsAdapter;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.ShowUtils;
import com.tf.thinkdroid.show.undo.ShapeEdit;

/**
 * The shapes of the editor's active slide for the shape tracker (pixels at zoom 1, 15 twips a
 * pixel): a moved or resized shape, and a moved edge of a table's column or row, become one
 * undoable edit each.
 */
public class ShowShapeBoundsAdapter implements ShapeBoundsAdapter<IShape> {

    /** The smallest column width or row height (twips). */
    private static final int MIN_CELL = 150;

    private final ShowEditorActivity activity;

    public ShowShapeBoundsAdapter(ShowEditorActivity activity) {
        this.activity = activity;
    }

    private Slide getSlide() {
        return activity.getCore().getDocumentController().getAsyncShowDoc().getSlide(activity.getCore().activeSlideIndex);
    }

    public IShape getShapeAt(float x, float y) {
        Slide slide = getSlide();
        if (slide == null) {
            return null;
        }
        ShapeRange shapes = slide.getList();
        for (int i = shapes.size() - 1; i >= 0; i--) {
            IShape shape = shapes.get(i);
            if (shape.getBounds() instanceof ShowClientBounds && getBounds(shape).contains(x, y)) {
                return shape;
            }
        }
        return null;
    }

    public RectF getBounds(IShape shape) {
        ShowClientBounds b = (ShowClientBounds) shape.getBounds();
        return new RectF(ShowUtils.twipToPixel(b.x), ShowUtils.twipToPixel(b.y), ShowUtils.twipToPixel(b.x + b.width),
                ShowUtils.twipToPixel(b.y + b.height));
    }

    public boolean onBoundsChanged(IShape shape, RectF r) {
        if (!(shape instanceof AutoShape)) {
            return false;
        }
        ShapeEdit edit = new ShapeEdit(getSlide(), shape);
        ShowClientBounds old = (ShowClientBounds) shape.getBounds();
        ShowClientBounds b = new ShowClientBounds(Math.round(r.left * 15), Math.round(r.top * 15), Math.round(r.width() * 15), Math.round(r.height() * 15));
        b.rotation = old.rotation;
        b.flipH = old.flipH;
        b.flipV = old.flipV;
        if (shape instanceof ShowTableShape) {
            scaleTable((ShowTableShape) shape, (double) b.width / old.width, (double) b.height / old.height);
        }
        ((AutoShape) shape).setBounds(b);
        return done(edit);
    }

    /** A resized table: its columns and rows keep their proportions. */
    private static void scaleTable(ShowTableShape table, double sx, double sy) {
        for (int c = 0; c < table.getColumnSize(); c++) {
            table.getColumnWidths().set(c, Integer.valueOf((int) Math.round(table.getColumnWidth(c) * sx)));
        }
        for (int r = 0; r < table.getRowSize(); r++) {
            TableRow row = table.getTableRowList().get(r);
            row.height = (int) Math.round(row.height * sy);
        }
    }

    /**
     * A size handle of the cell's column (horizontal) or row moved by the distance (view pixels
     * at the scale): its front (left, top) or back edge moves; the neighbour gives or takes the
     * space, and at the table's edge the table grows or shrinks. False when a column or row would
     * become too small.
     */
    public boolean onCellSizeChanged(ShowTableShape table, CellInfo cell, float scale, float moved, boolean front, Boolean horizontal) {
        int twips = Math.round(moved / scale * 15);
        if (twips == 0) {
            return false;
        }
        boolean h = horizontal.booleanValue();
        int index = h ? cell.getColIndex() : cell.getRowIndex();
        int count = h ? table.getColumnSize() : table.getRowSize();
        int[] sizes = new int[count];
        for (int i = 0; i < count; i++) {
            sizes[i] = h ? table.getColumnWidth(i) : table.getTableRowList().get(i).height;
        }
        ShowClientBounds b = (ShowClientBounds) table.getBounds();
        ShowClientBounds nb = new ShowClientBounds(b.x, b.y, b.width, b.height);
        if (front) {
            sizes[index] -= twips;
            if (index > 0) {
                sizes[index - 1] += twips;
            } else if (h) {
                nb.x += twips;
                nb.width -= twips;
            } else {
                nb.y += twips;
                nb.height -= twips;
            }
        } else {
            sizes[index] += twips;
            if (index < count - 1) {
                sizes[index + 1] -= twips;
            } else if (h) {
                nb.width += twips;
            } else {
                nb.height += twips;
            }
        }
        for (int s : sizes) {
            if (s < MIN_CELL) {
                return false;
            }
        }
        ShapeEdit edit = new ShapeEdit(getSlide(), table);
        for (int i = 0; i < count; i++) {
            if (h) {
                table.getColumnWidths().set(i, Integer.valueOf(sizes[i]));
            } else {
                table.getTableRowList().get(i).height = sizes[i];
            }
        }
        table.setBounds(nb);
        return done(edit);
    }

    private boolean done(ShapeEdit edit) {
        edit.end();
        activity.getUndoSupport().undoManager.addEdit(edit);
        activity.markModified();
        activity.refreshSlide();
        return true;
    }
}
