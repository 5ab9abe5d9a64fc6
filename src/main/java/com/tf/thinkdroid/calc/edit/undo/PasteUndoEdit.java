package com.tf.thinkdroid.calc.edit.undo;

import com.tf.calc.doc.edit.IClonedRange;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.CVSelection;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calc.edit.ccp.CopyContext;

/**
 * Undo step of a paste onto the selection of the target sheet, from the snapshot of the copied
 * cells.
 */
public abstract class PasteUndoEdit extends SheetCompoundUndoEdit {

    protected IClonedRange clonedSrcRange;

    public PasteUndoEdit(String title, CalcEditorActivity activity, CVSheet targetSheet, CVSelection selection,
            IClonedRange clonedSrcRange) {
        super(title, activity, targetSheet, selection);
        this.clonedSrcRange = clonedSrcRange;
    }

    public final CVSheet getTargetSheet() {
        return sheet;
    }

    /** What the range selects: whole sheet, whole columns, whole rows or cells (CopyContext). */
    protected final int getSelectionType(CVBook book, CVRange range) {
        if (range.isWholeSheet(book)) {
            return CopyContext.SELECTION_SHEET;
        } else if (range.isEntireCol(book)) {
            return CopyContext.SELECTION_COLS;
        } else if (range.isEntireRow(book)) {
            return CopyContext.SELECTION_ROWS;
        }
        return CopyContext.SELECTION_CELLS;
    }

    /** A paste is a step of the history of its own, though it holds no child edits. */
    @Override
    public boolean isSignificant() {
        return true;
    }

    /** Runs after an undo has put the cells back. */
    protected void afterUndo() {
    }
}
