/*
 * Base for single undoable edits tied to one sheet. The constructor clones the selection and saves
 * the book view's viewport into a Bundle. moveToSheet later selects the sheet, gives it a clone of
 * that selection, restores the viewport and redraws. hasSheet compares the sheet by identity.
 */
package com.tf.thinkdroid.calc.edit.undo;

import android.os.Bundle;

import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CVSelection;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * a sheet edit
 */
public abstract class SheetUndoEdit extends AbstractUndoableEdit implements SheetCheckable {
    CalcEditorActivity activity;
    Sheet sheet;
    CVSelection selection;

    private Bundle viewPortRegion;
    private String title;

    public SheetUndoEdit(String title, CalcEditorActivity activity, Sheet sheet, CVSelection selection) {
        this.title = title;
        this.activity = activity;
        this.sheet = sheet;
        // Cloned so that later changes to the caller's selection don't alter what moveToSheet
        // restores.
        this.selection = selection.clone();
        viewPortRegion = new Bundle();
        this.activity.getBookView().saveState(viewPortRegion);
    }

    public final boolean hasSheet(CVSheet sheet) {
        return sheet == this.sheet;
    }

    protected final void moveToSheet() {
        activity.getBookView().selectSheet(sheet.getSheetIndex());
        sheet.setSelection(selection.clone());
        activity.getBookView().restoreState(viewPortRegion);

        activity.getBookView().invalidate();
    }

}
