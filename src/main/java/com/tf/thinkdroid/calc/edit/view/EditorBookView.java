package com.tf.thinkdroid.calc.edit.view;

import android.content.Context;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.CVRange3D;
import com.tf.spreadsheet.doc.CVSelection;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calc.util.CVMutableEvent;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.calc.view.SheetView;
import com.tf.thinkdroid.calc.view.SheetViewGuide;

import java.beans.PropertyChangeEvent;

/**
 * The editor's book view: its sheet pane selects cells, and the selection view over the pane
 * shows the selection, the copy area and the reference of a formula being entered.
 */
public class EditorBookView extends BookView {

    static final int HANDLE_NONE = 0;
    static final int HANDLE_CORNER = 1;
    static final int HANDLE_LEFT = 2;
    static final int HANDLE_RIGHT = 3;
    static final int HANDLE_TOP = 4;
    static final int HANDLE_BOTTOM = 5;

    /** The cell whose content is being entered. */
    public static final class InputCellInfo {
        public int sheetIndex;
        public int row;
        public int col;
    }

    /** The editor fills no series by dragging; the selection view asks. */
    public boolean isAutoFillMode;
    private final EditorSelectionView selectionView;
    private final InputCellInfo inputCellInfo = new InputCellInfo();
    /** The handle of the selection being dragged, HANDLE_NONE if none. */
    int dragHandle;

    public EditorBookView(Context context) {
        super(context);
        selectionView = new EditorSelectionView(this, context);
        addView(selectionView);
    }

    @Override
    protected SheetView createSheetView(Context context) {
        return new EditorSheetView(this, context);
    }

    public final EditorSelectionView getSelectionView() {
        return selectionView;
    }

    @Override
    public void setBook(CVBook book) {
        super.setBook(book);
        selectionView.setRange(activeSheet.getSelection());
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);
        if (book != null) {
            selectionView.setRange(activeSheet.getSelection());
        }
        if (e.getPropertyName() == "activeSheet") {
            // the input box shows the new sheet's active cell
            final CalcEditorActivity activity = (CalcEditorActivity) getContext();
            activity.getHandler().post(new Runnable() {
                public void run() {
                    activity.onSelectionChanged();
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (book != null) {
            selectionView.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
            selectionView.layout(0, 0, r - l, b - t);
        }
    }

    /** Makes the range the active sheet's selection and shows it. */
    public void select(CVRange range) {
        CVSheet sheet = activeSheet;
        sheet.setSelection(new CVSelection(sheet.getSelection().getXti(), new CVRange[] { range }));
        selectionView.setRange(sheet.getSelection());
        ((CalcEditorActivity) getContext()).onSelectionChanged();
        fireEvent(CVMutableEvent.obtain(this, "selection", null, range));
    }

    /** Shows the range as the reference of the formula being entered; null hides it. */
    public void setFormulaReference(CVRange range) {
        CVRange3D ref = null;
        if (range != null) {
            int xti = book.getInternalXtiIndex(book.getActiveSheetIndex());
            ref = new CVRange3D(xti, range.getRow1(), range.getCol1(), range.getRow2(), range.getCol2());
        }
        selectionView.setFormulaRange(ref);
        fireEvent(CVMutableEvent.obtain(this, "selection", null, range));
    }

    /** The right end of the sheet on the pane, in pixels. */
    public int getSheetWidth(int pos) {
        return viewGuide.getXOnView(activeSheet.getMaxCol() + 1);
    }

    /** The bottom of the sheet on the pane, in pixels. */
    public int getSheetHeight(int pos) {
        return viewGuide.getYOnView(activeSheet.getMaxRow() + 1);
    }

    public SheetView getActiveCVSheetView() {
        return getSheetView();
    }

    public SheetViewGuide getSheetViewGuide() {
        return viewGuide;
    }

    public boolean isEntireLeftCol() {
        return dragHandle == HANDLE_LEFT;
    }

    public boolean isEntireRightCol() {
        return dragHandle == HANDLE_RIGHT;
    }

    public boolean isEntireTopRow() {
        return dragHandle == HANDLE_TOP;
    }

    public boolean isEntireBottomRow() {
        return dragHandle == HANDLE_BOTTOM;
    }

    /** Whether a handle of the selection is being dragged. */
    public boolean isSelectionMode() {
        return dragHandle != HANDLE_NONE;
    }

    /** The editor always edits. */
    public boolean isViewerMode() {
        return false;
    }

    /** The editor edits no chart data. */
    public boolean isChartDataSelectionMode() {
        return false;
    }

    /** Whether a tap on the sheet picks a formula's reference. */
    public boolean isFormulaSelectionMode() {
        return ((CalcEditorActivity) getContext()).isFormulaInputState();
    }

    public InputCellInfo getInputCellInfo() {
        return inputCellInfo;
    }

    public CVSelection getSrcFillerSelection() {
        return activeSheet.getSelection();
    }
}
