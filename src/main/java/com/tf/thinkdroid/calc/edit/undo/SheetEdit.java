/*
 * Undoes and redoes a sheet-wide change by writing saved state back: column infos, rows, merged
 * ranges, the default cell format index and one array formula. The before-state fields are
 * package-visible and filled outside this class, while saveRedoData records the after-state from
 * the live sheet. Both must be filled before undo or redo, which clone them without null checks.
 * Every restore writes clones, so the saved state stays unchanged across repeated undo and redo.
 */
package com.tf.thinkdroid.calc.edit.undo;

import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.doc.AbstractFormulaManager;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.RowBlockContainer;
import com.tf.spreadsheet.doc.util.CVRangeUtil;

import javax.swing.undo.AbstractUndoableEdit;

final class SheetEdit extends AbstractUndoableEdit implements SheetCheckable, UndoRedoDataSavable {
    AbstractFormulaManager m_afm;

    int m_undoEndRowIndex;

    int m_undoStartRowIndex;
    CVRange m_range;
    Sheet m_sheet;
    private CVRange[] m_postMergedRanges;
    private short m_postDefaultSheetFormatIndex;

    CVColInfoMgr m_preColInfos;
    private CVColInfoMgr m_postColInfos;
    private RowBlockContainer postRows;

    private int m_redoStartRowIndex;
    private int m_redoEndRowIndex;
    CVRange[] m_preMergedRanges;

    short m_preDefaultSheetFormatIndex;
    RowBlockContainer preRows;

    /**
     * The range is cloned, so later changes to the caller's range don't move it. Row indices start
     * at -1 and saved state starts at null.
     */
    SheetEdit(Sheet sheet, CVRange selection) {
        m_undoStartRowIndex = -1;
        m_undoEndRowIndex = -1;
        m_redoStartRowIndex = -1;
        m_redoEndRowIndex = -1;

        m_afm = null;
        m_preColInfos = null;
        m_postColInfos = null;
        m_preMergedRanges = null;

        m_postMergedRanges = null;
        m_preDefaultSheetFormatIndex = -1;
        m_postDefaultSheetFormatIndex = -1;

        m_sheet = sheet;
        m_range = selection.clone();
    }

    @Override
    public final boolean hasSheet(CVSheet sheet) {
        return m_sheet == sheet;
    }

    @Override
    public final void redo() {
        super.redo();

        m_sheet.getSelection().init(m_range);

        // init cols
        m_sheet.setColInfos((CVColInfoMgr) m_postColInfos.clone());

        // The rewritten span is the selection clamped to the sheet's current rows, widened to
        // cover every saved row. Example: selection rows 10–20, sheet rows 0–50 and saved rows
        // 5–30 give 5 to 30. Rows missing from the saved state are set to null.
        int startIndex = Math.min(Math.max(m_range.getRow1(), m_sheet.getFirstRow()), postRows.getFirstRow());
        int endIndex = Math.max(Math.min(m_range.getRow2(), m_sheet.getLastRow()), postRows.getLastRow());

        for (int i = startIndex; i <= endIndex; ++i) {
            m_sheet.set(i, postRows.get(i) != null ? (CVRow) postRows.get(i).clone() : null);
        }

        // merge cells
        m_sheet.getMergedCells().removeIntersectedMerge(m_range);
        // Merges meeting the selection were just dropped, and clones of the whole saved merge set
        // are added back.
        m_sheet.getMergedCells().addMergedRanges(CVRangeUtil.getClonedRanges(m_postMergedRanges));

        // remove formula
        m_sheet.getArrayFormulaManager().remove(m_afm);

        // default cell format index
        m_sheet.setCellFormatIndex(m_postDefaultSheetFormatIndex);
    }

    @Override
    public final void saveRedoData() {
        // col
        if (m_sheet.getColInfoMgr() != null) {
            m_postColInfos = (CVColInfoMgr) m_sheet.getColInfoMgr().clone();
        } else {
            m_postColInfos = null;
        }

        int startIndex = m_sheet.getFirstRow();
        int endIndex = m_sheet.getLastRow();
        m_redoStartRowIndex = startIndex;
        m_redoEndRowIndex = endIndex;

        // Saves every row and every merge of the sheet, not only those in the selection.
        postRows = new RowBlockContainer();

        // save rows
        for (RowBlockContainer.RowSelector rowSelector = m_sheet.getRowSelector(); rowSelector.hasNext();) {
            postRows.set(rowSelector.getRow(), (CVRow) rowSelector.next().clone());
        }

        // merge cells
        m_postMergedRanges = m_sheet.getMergedCells().getMergesEx();

        // default cell format index
        m_postDefaultSheetFormatIndex = m_sheet.getCellFormatIndex();
    }

    @Override
    public final void undo() {
        super.undo();

        m_sheet.getSelection().init(m_range);

        // init cols
        m_sheet.setColInfos((CVColInfoMgr) m_preColInfos.clone());

        // The span is computed the same way as in redo, but against the before-rows.
        int startIndex = Math.min(Math.max(m_range.getRow1(), m_sheet.getFirstRow()), preRows.getFirstRow());
        int endIndex = Math.max(Math.min(m_range.getRow2(), m_sheet.getLastRow()), preRows.getLastRow());

        for (int i = startIndex; i <= endIndex; ++i) {
            m_sheet.set(i, preRows.get(i) != null ? (CVRow) preRows.get(i).clone() : null);
        }

        // merge cells
        m_sheet.getMergedCells().removeIntersectedMerge(m_range);
        m_sheet.getMergedCells().addMergedRanges(CVRangeUtil.getClonedRanges(m_preMergedRanges));

        // Puts back the array formula that redo removes.
        m_sheet.getArrayFormulaManager().add(m_afm);

        // default cell format index
        m_sheet.setCellFormatIndex(m_preDefaultSheetFormatIndex);
    }
}
