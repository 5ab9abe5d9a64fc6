package com.tf.thinkdroid.calc.edit.undo;

import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVRow;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.RowBlockContainer;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * The editor's undo history. An edit of a sheet's cells (entering a value, fitting row heights)
 * is bracketed by beginSheetEdit, which keeps the rows, column info, merges and default format of
 * the sheet as they are (SheetEdit's state before the edit), and endSheetEdit, which keeps them as
 * they have become; undo and redo of it go back to the edited sheet.
 */
public final class SheetUndoManager extends UndoManager {

    private final CalcEditorActivity activity;

    /** A sheet edit with its way back to the sheet. */
    private static final class SheetEditUndo extends SheetCompoundUndoEdit {

        final SheetEdit sheetEdit;

        SheetEditUndo(String title, CalcEditorActivity activity, Sheet sheet, SheetEdit sheetEdit) {
            super(title, activity, sheet, sheet.getSelection().clone());
            this.sheetEdit = sheetEdit;
            addEdit(sheetEdit);
        }

        @Override
        public void undo() {
            super.undo();
            moveToSheet();
        }

        @Override
        public void redo() {
            super.redo();
            moveToSheet();
        }
    }

    public SheetUndoManager(CalcEditorActivity activity) {
        this.activity = activity;
    }

    /** Keeps the sheet as it is before an edit of the range. */
    public UndoableEdit beginSheetEdit(String title, Sheet sheet, CVRange range) {
        SheetEdit edit = new SheetEdit(sheet, range);
        edit.m_preColInfos = (CVColInfoMgr) sheet.getColInfoMgr().clone();
        edit.preRows = new RowBlockContainer();
        for (RowBlockContainer.RowSelector rows = sheet.getRowSelector(); rows.hasNext();) {
            edit.preRows.set(rows.getRow(), (CVRow) rows.next().clone());
        }
        edit.m_undoStartRowIndex = sheet.getFirstRow();
        edit.m_undoEndRowIndex = sheet.getLastRow();
        edit.m_preMergedRanges = sheet.getMergedCells().getMergesEx();
        edit.m_preDefaultSheetFormatIndex = sheet.getCellFormatIndex();
        return new SheetEditUndo(title, activity, sheet, edit);
    }

    /** Keeps the sheet as the edit left it and puts the edit in the history. */
    public void endSheetEdit(UndoableEdit undo) {
        SheetEditUndo compound = (SheetEditUndo) undo;
        compound.sheetEdit.saveRedoData();
        compound.end();
        addEdit(compound);
    }
}
