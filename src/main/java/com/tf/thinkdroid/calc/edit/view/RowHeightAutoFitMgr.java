/*
 * Computes and applies row heights that fit cell contents. updateRowHeight walks a row span
 * clamped to the sheet's used rows. It creates missing rows and sets each existing row's size from
 * the largest of the cell heights from getMaxCellHeight, the format or column-info height, and the
 * sheet default. It sets isUpdated when a row is created or changes, and clears each row's unsync
 * flag. updateRowHeightForWholeCols resets every existing row to getDesiredRowHeight and, for a
 * whole-sheet range, also resets the sheet default.
 */
package com.tf.thinkdroid.calc.edit.view;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRow;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.ICell;
import com.tf.spreadsheet.doc.format.CellFormat;
import com.tf.spreadsheet.doc.text.Strun;
import com.tf.thinkdroid.calc.util.CalcUtils;

/** A class manages auto row height */
public final class RowHeightAutoFitMgr extends AbstractRowHeightUpdateMgr {

    public RowHeightAutoFitMgr(CVBook book) {
        super(book);
    }

    @Override
    protected final short getMaxCellHeight(CVRow row, int r)
    {
        int maxH = 0;

        short startCol = row.getFirstCol();
        short endCol = row.getLastCol();

        for (int c = startCol; c <= endCol; ++c)
        {
            ICell cell = m_sheet.getCell(r, c);

            if(cell != null && !cell.isEmptyCell())
            {
                short xf = m_sheet.getCellFormatIndex(r, c);
                CellFormat xfRecord =  m_sheet.getCellFormat(xf);

                boolean isMerged = xfRecord.isMerged();
                CVRange refRange = null;
                int h = -1;

                if(isMerged) {
                    if(row == null)
                    {
                        h = m_sheet.getDefaultRowHeight();
                    }
                    else
                    {
                        refRange = m_sheet.getMergedCells().getMergeRange(r, c);
                        if(refRange == null || refRange.getRowCount() != 1)
                        {
                            h = m_sheet.getDefaultRowHeight();
                        }
                        else
                        {
                            h = getRowHeightOfCellFormat(xf);
                        }

                        if (refRange != null) {
                            c = refRange.getCol2(); // Next Index
                        }
                    }
                }
                if(h == -1)
                {
                    int colIndex = c;
                    CellFormat cellFormat = xfRecord;
                    int w;

                    if(isMerged)
                    {
                        r = refRange.getRow1();
                        colIndex = refRange.getCol1();
                        cellFormat = m_sheet.getCellFormat(r, colIndex);
                        w = m_sheet.getColInfoMgr().getColWidthIgnoreHidden(colIndex);
                        c = refRange.getCol2();
                    }
                    else if(cellFormat.getHAlign() == 0x10000000)
                    {
                        // check across selection.
                        int lastCol = m_sheet.getLastHacrossColIndex(r, c);
                        w = m_sheet.getColInfoMgr().getAggregateColWidthIgnoreHIdden(c, lastCol);
                        c = lastCol;
                    }
                    else
                    {
                        w = m_sheet.getColInfoMgr().getColWidthIgnoreHidden(c);
                    }

                    // A zero width falls back to the sheet's standard column width at scale 1.0,
                    // so the text is measured against a usable width.
                    if(w == 0)
                    {
                        w = m_sheet.getColInfoMgr().getViewStandardColWidth(1.0f);
                    }
                    w = getMarginIgnoredWidth(cellFormat, w);

                    ICell selectedCell = m_sheet.getCell(r, colIndex);
                    boolean isWrapped = CalcUtils.isWrap(selectedCell, cellFormat);
                    // When runs exist they are passed to the measuring calls; without them,
                    // wrapped cells are measured from the cell and format, and single-line cells
                    // use the format height.
                    Strun[] struns = m_sheet.getCellStruns(r, colIndex);

                    // the desired height plus the margin for each cell
                    if(isWrapped){
                        if (struns != null) {
                            h = (int) (getWrappedDesiredHeight(selectedCell, cellFormat, w, struns) + defaultMargin);
                        } else {
                            h = (int) (getWrappedDesiredHeight(selectedCell, cellFormat, w) + defaultMargin);
                        }
                    }else{
                        if (struns != null) {
                            h = (int) (getDesiredHeight(cellFormat, struns) + defaultMargin);
                        } else {
                            h = (int) (getRowHeightOfCellFormat(xf) + defaultMargin);
                        }
                    }
                }
                if (maxH < h)
                {
                    maxH = h;
                }
            }
        }
        return (short)maxH;
    }

    @Override
    protected final void updateRowHeight(int fr, int limitR)
    {

        fr = Math.max(fr, m_sheet.getFirstRow());
        limitR = Math.min(limitR, m_sheet.getLastRow());

        short height;

        CVRow row;
        for (int r = fr; r <= limitR; ++r)
        {
            row = m_sheet.get(r);
            // A missing row is created and, unless the default is unsynced, given m_sMaxColHeight;
            // it is then skipped without measuring.
            if(row == null)
            {
                row =m_sheet.newRow(r);
                if(!m_sheet.isDefaultUnSynced())
                {
                    row.setSize(m_sMaxColHeight);
                }
                isUpdated = true;
                continue;
            }
            // A formatted row takes the larger of its cells' height and its format height, falling
            // back to the sheet default when both are 0.
            if(row.isFormatted())
            {
                height = (short) Math.max(getMaxCellHeight(row, r), getRowHeightOfCellFormat(row.getCellFormatIndex()));
                if(height == 0)
                {
                    height = m_sheet.getDefaultRowHeight();
                }
            }
            else
            {
                // the largest among the maximum cell height, the column info height, and the default row height.
                height = (short)Math.max(m_sheet.getDefaultRowHeight(), Math.max(getMaxCellHeight(row, r), getMaxColInfoHeight(row, r)));
            }

            // The size is written only when it differs, so isUpdated reflects real changes here.
            if(height != row.getSize()) {
                //update layout if height is changed.
                row.setSize(height);
                isUpdated = true;
            }
            if(row.isUnSync()) {
                row.setUnSync(false);
            }
        }
    }

    @Override
    protected final void updateRowHeightForWholeCols(CVRange colRange) {
        int firstRow = m_sheet.getFirstRow();
        int lastRow = m_sheet.getLastRow();

        if(colRange.isWholeSheet(m_book)) {
            m_sheet.setDefaultUnSynced(false);
            m_sheet.setDefaultRowHeightInTwips(m_sMaxColHeight);
        }
        
        if(firstRow == -1){
            return;
        }

        CVRow row = null;
        // Every existing row is resized whatever its current size, and isUpdated is set afterwards
        // even if nothing changed.
        for (int r=firstRow; r<=lastRow ; r++) {
            row = m_sheet.get(r);
            if(row != null) {
                row.setSize(getDesiredRowHeight(r));
                if(row.isUnSync()) {
                    row.setUnSync(false);
                }
            }
        }
        isUpdated = true;
    }
}
