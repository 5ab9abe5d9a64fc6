/*
 * Groups undo edits made on one sheet and keeps that sheet, a selection and the book view's saved
 * viewport. The constructor saves the viewport into a Bundle, so the activity's book view must
 * exist by then. The selection is kept as passed, and moveToSheet later selects the sheet, gives
 * it a clone of the selection, restores the viewport and redraws.
 */
package com.tf.thinkdroid.calc.edit.undo;

import android.os.Bundle;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CVSelection;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

/**
 * a sheet compound edit
 */
public abstract class SheetCompoundUndoEdit extends CompoundEdit implements SheetCheckable {
    CalcEditorActivity activity;
    CVSelection selection;
    CVSheet sheet;

    private String title;
    private Bundle viewPortRegion;

    public SheetCompoundUndoEdit(String title, CalcEditorActivity activity, CVSheet sheet, CVSelection selection) {
        this.title = title;
        this.activity = activity;
        this.sheet = sheet;
        this.selection = selection;
        viewPortRegion = new Bundle();
        this.activity.getBookView().saveState(viewPortRegion);
    }

    protected final CalcEditorActivity getActivity() {
        return activity;
    }

    protected final CVSelection getSelection() {
        return selection;
    }

    /**
     * True when any child edit that is SheetCheckable reports the sheet, or else when it is this
     * edit's own sheet; other children are skipped.
     */
    public final boolean hasSheet(CVSheet sheet) {
        for (UndoableEdit undoEdit : edits) {
            if (undoEdit instanceof SheetCheckable) {
                SheetCheckable checkable = (SheetCheckable) undoEdit;

                if (checkable.hasSheet(sheet)) {
                    return true;
                }
            }
        }

        return this.sheet == sheet;
    }

    protected final void moveToSheet() {
        activity.getBookView().selectSheet(sheet.getSheetIndex());
        sheet.setSelection(selection.clone());
        activity.getBookView().restoreState(viewPortRegion);

        activity.getBookView().invalidate();
    }

}
