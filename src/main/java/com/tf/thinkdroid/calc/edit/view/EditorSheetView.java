package com.tf.thinkdroid.calc.edit.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.tf.cvcalc.doc.CVClientAnchor;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.drawing.IShape;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calc.view.SheetView;
import com.tf.thinkdroid.calc.view.SheetViewGuide;

/**
 * The editor's sheet pane: a tap selects a cell (or a whole column or row on its header, or,
 * while a formula is entered, the formula's reference); dragging a handle of the selection grows
 * it, any other drag moves the sheet.
 */
public class EditorSheetView extends SheetView {

    /** How near (in pixels) a touch must come to a handle to take it. */
    private static final int HANDLE_SLOP = 24;
    private final EditorBookView editorBookView;
    private final Rect bounds = new Rect();

    public EditorSheetView(EditorBookView bookView, Context context) {
        super(bookView, context, 1);
        this.editorBookView = bookView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean handled = super.onTouchEvent(e);
        int action = e.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && editorBookView.dragHandle != EditorBookView.HANDLE_NONE) {
            editorBookView.dragHandle = EditorBookView.HANDLE_NONE;
            notifier.fireEvent(event.mutate("selection", null, null));
        }
        return handled;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        super.onDown(e);
        CVSheet sheet = editorBookView.getCurrentSheet();
        if (sheet == null) {
            return true;
        }
        CVRange r = sheet.getSelection().getActiveRange();
        viewGuide.getRangeBoundsOnView(r, bounds);
        int x = (int) e.getX();
        int y = (int) e.getY();
        int handle = EditorBookView.HANDLE_NONE;
        if (r.isEntireCol(sheet)) {
            if (Math.abs(x - bounds.left) <= HANDLE_SLOP) {
                handle = EditorBookView.HANDLE_LEFT;
            } else if (Math.abs(x - bounds.right) <= HANDLE_SLOP) {
                handle = EditorBookView.HANDLE_RIGHT;
            }
        } else if (r.isEntireRow(sheet)) {
            if (Math.abs(y - bounds.top) <= HANDLE_SLOP) {
                handle = EditorBookView.HANDLE_TOP;
            } else if (Math.abs(y - bounds.bottom) <= HANDLE_SLOP) {
                handle = EditorBookView.HANDLE_BOTTOM;
            }
        } else if (Math.abs(x - bounds.right) <= HANDLE_SLOP && Math.abs(y - bounds.bottom) <= HANDLE_SLOP) {
            handle = EditorBookView.HANDLE_CORNER;
        }
        editorBookView.dragHandle = handle;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int handle = editorBookView.dragHandle;
        if (handle == EditorBookView.HANDLE_NONE) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
        CVRange r = editorBookView.getCurrentSheet().getSelection().getActiveRange().clone();
        int col = viewGuide.getColOnView(position, (int) e2.getX());
        int row = viewGuide.getRowOnView(position, (int) e2.getY());
        switch (handle) {
        case EditorBookView.HANDLE_LEFT:
            r.set(r.getRow1(), Math.min(col, r.getCol2()), r.getRow2(), r.getCol2());
            break;
        case EditorBookView.HANDLE_RIGHT:
            r.setCol2(Math.max(col, r.getCol1()));
            break;
        case EditorBookView.HANDLE_TOP:
            r.set(Math.min(row, r.getRow2()), r.getCol1(), r.getRow2(), r.getCol2());
            break;
        case EditorBookView.HANDLE_BOTTOM:
            r.setRow2(Math.max(row, r.getRow1()));
            break;
        default:
            r.setRow2(Math.max(row, r.getRow1()));
            r.setCol2(Math.max(col, r.getCol1()));
        }
        editorBookView.select(r);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (editorBookView.dragHandle != EditorBookView.HANDLE_NONE) {
            return true;
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        CVSheet sheet = editorBookView.getCurrentSheet();
        if (sheet == null) {
            return false;
        }
        int x = (int) e.getX();
        int y = (int) e.getY();
        int col = viewGuide.getColOnView(position, x);
        int row = viewGuide.getRowOnView(position, y);
        CVRange r;
        if (y < SheetViewGuide.HEADER_HEIGHT && x >= SheetViewGuide.HEADER_WIDTH) {
            r = new CVRange(0, col, sheet.getMaxRow(), col);
        } else if (x < SheetViewGuide.HEADER_WIDTH && y >= SheetViewGuide.HEADER_HEIGHT) {
            r = new CVRange(row, 0, row, sheet.getMaxCol());
        } else {
            r = new CVRange(row, col, row, col);
        }
        CalcEditorActivity activity = (CalcEditorActivity) getContext();
        if (activity.isFormulaInputState()) {
            activity.insertFormulaReference(r);
        } else {
            editorBookView.select(r);
        }
        return true;
    }

    /** A long press on a shape opens the editing of its text. */
    @Override
    public void onLongPress(MotionEvent e) {
        CalcEditorActivity activity = (CalcEditorActivity) getContext();
        RectF r = new RectF();
        for (IShape shape : sheet.getShapes()) {
            if (shape.getBounds() instanceof CVClientAnchor) {
                activity.getShapeBoundsOnView(shape, r);
                if (r.contains(e.getX(), e.getY())) {
                    activity.startShapeTextEditing(shape);
                    return;
                }
            }
        }
    }
}
