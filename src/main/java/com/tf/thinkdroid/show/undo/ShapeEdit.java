package com.tf.thinkdroid.show.undo;

import com.tf.drawing.AutoShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.ShapeRange;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowClientBounds;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableCell;
import com.tf.show.doc.table.TableElementList;
import com.tf.show.doc.table.TableProperties;
import com.tf.show.doc.table.TableRow;
import com.tf.show.doc.table.TableStyleID;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * One edit of a slide's shapes: the shapes on the slide, the edited shape's fill, line and bounds
 * and, for a table, its rows, cells, column widths and options. Made before the edit and ended
 * after it; undo brings back the state before it, redo the state after it.
 */
public class ShapeEdit extends AbstractUndoableEdit {

    private final State before;
    private State after;

    public ShapeEdit(Slide slide, IShape shape) {
        before = new State(slide, shape);
    }

    /** The edit is done: its result is kept for redo. */
    public void end() {
        after = new State(before.slide, before.shape);
    }

    @Override
    public void undo() {
        super.undo();
        before.restore();
    }

    @Override
    public void redo() {
        super.redo();
        after.restore();
    }

    private static final class State {

        final Slide slide;
        final IShape shape;
        final IShape[] shapes;
        FillFormat fill;
        LineFormat line;
        IClientBounds bounds;
        List<TableRow> rows;
        List<List<TableCell>> cells;
        int[] heights;
        List<Integer> widths;
        boolean[] options;
        TableStyleID style;

        State(Slide slide, IShape shape) {
            this.slide = slide;
            this.shape = shape;
            ShapeRange list = slide.getList();
            shapes = new IShape[list.size()];
            for (int i = 0; i < shapes.length; i++) {
                shapes[i] = list.get(i);
            }
            if (shape instanceof AutoShape) {
                fill = (FillFormat) shape.getFillFormat().copyFormat();
                line = (LineFormat) shape.getLineFormat().copyFormat();
                bounds = copy(shape.getBounds());
            }
            if (shape instanceof ShowTableShape) {
                ShowTableShape table = (ShowTableShape) shape;
                TableElementList<TableRow> r = table.getTableRowList();
                rows = new ArrayList<TableRow>();
                cells = new ArrayList<List<TableCell>>();
                heights = new int[r.size()];
                for (int i = 0; i < r.size(); i++) {
                    TableRow row = r.get(i);
                    rows.add(row);
                    heights[i] = row.height;
                    List<TableCell> c = new ArrayList<TableCell>();
                    for (int j = 0; j < row.getTableCellList().size(); j++) {
                        c.add(row.getTableCellList().get(j));
                    }
                    cells.add(c);
                }
                widths = new ArrayList<Integer>(table.getColumnWidths());
                TableProperties p = table.getTableProperties();
                options = new boolean[] {p.firstRow, p.lastRow, p.firstColumn, p.lastColumn, p.bandRow, p.bandColumn};
                style = p.getTableStyleId();
            }
        }

        private static IClientBounds copy(IClientBounds b) {
            if (!(b instanceof ShowClientBounds)) {
                return b;
            }
            ShowClientBounds s = (ShowClientBounds) b;
            ShowClientBounds c = new ShowClientBounds(s.x, s.y, s.width, s.height);
            c.rotation = s.rotation;
            c.flipH = s.flipH;
            c.flipV = s.flipV;
            return c;
        }

        void restore() {
            ShapeRange list = slide.getList();
            list.clear();
            for (IShape s : shapes) {
                list.add(s);
            }
            if (shape instanceof AutoShape) {
                AutoShape a = (AutoShape) shape;
                a.setFillFormat((FillFormat) fill.copyFormat());
                // the line as it was, outright: setLineFormat merges into the shape's own
                a.putAll(java.util.Collections.<IShape.Key, Object>singletonMap(IShape.LINE_FORMAT, line.copyFormat()));
                a.setBounds(copy(bounds));
            }
            if (shape instanceof ShowTableShape) {
                ShowTableShape table = (ShowTableShape) shape;
                TableElementList<TableRow> r = table.getTableRowList();
                while (r.size() > 0) {
                    r.remove(0);
                }
                for (int i = 0; i < rows.size(); i++) {
                    TableRow row = rows.get(i);
                    row.height = heights[i];
                    TableElementList<TableCell> c = row.getTableCellList();
                    while (c.size() > 0) {
                        c.remove(0);
                    }
                    for (TableCell cell : cells.get(i)) {
                        c.add(cell);
                    }
                    r.add(row);
                }
                table.getColumnWidths().clear();
                table.getColumnWidths().addAll(widths);
                TableProperties p = table.getTableProperties();
                p.firstRow = options[0];
                p.lastRow = options[1];
                p.firstColumn = options[2];
                p.lastColumn = options[3];
                p.bandRow = options[4];
                p.bandColumn = options[5];
                p.setTableStyleId(style);
            }
        }
    }
}
