package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.ASheet;
import com.tf.spreadsheet.doc.CVMergedCells;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.CVSelection;
import com.tf.spreadsheet.doc.ICell;
import com.tf.spreadsheet.doc.RowBlockContainer;
import com.tf.spreadsheet.doc.format.CellFormat;
import com.tf.spreadsheet.doc.text.Strun;

/**
 * A sheet as the viewer shows it: rows of cells, column widths, the default row height, merged
 * cells, hyperlinks, shapes, the selection, frozen panes and the print paging state.
 */
public class CVSheet extends ASheet {

    protected RowBlockContainer rows = new RowBlockContainer();

    protected CVColInfoMgr colInfoMgr = new CVColInfoMgr();

    protected CVMergedCells mergedCells = new CVMergedCells();

    private final CVHyperlinkMgr hyperlinkMgr = new CVHyperlinkMgr();

    private final PaperSizeMgr paperSizeMgr = new PaperSizeMgr();

    private final java.util.List<com.tf.drawing.IShape> shapes = new java.util.ArrayList<com.tf.drawing.IShape>();

    private CVSelection selection = new CVSelection(0, 0);

    /** 12.75 points, Excel's default for the standard font. */
    private short defaultRowHeight = 255;

    private boolean defaultUnSynced;

    private boolean frozen;

    public CVSheet(CVBook book, String name) {
        super(book, name);
    }

    @Override
    public CVBook getBook() {
        return (CVBook) book;
    }

    public final int getFirstRow() {
        return rows.getFirstRow();
    }

    /**
     * The last row that holds cells or a format, -1 for an empty sheet.
     */
    public final int getLastRow() {
        return rows.getLastRow();
    }

    /**
     * The last column that holds a cell in any row, -1 if none.
     */
    public final int getLastCellCol() {
        int last = -1;
        RowBlockContainer.RowSelector it = rows.getRowSelector();
        while (it.hasNext()) {
            last = Math.max(last, it.next().getLastCol());
        }
        return last;
    }

    /**
     * Walks the sheet's rows in order.
     */
    public RowBlockContainer.RowSelector getRowSelector() {
        return rows.getRowSelector();
    }

    public final CVRow get(int row) {
        return rows.get(row);
    }

    /**
     * The row at the index, made with the default height if it doesn't exist.
     */
    public final CVRow newRow(int row) {
        CVRow r = rows.get(row);
        if (r == null) {
            r = new CVRow(defaultRowHeight);
            rows.set(row, r);
        }
        return r;
    }

    public final CVCell getCell(int row, int col) {
        CVRow r = rows.get(row);
        return r != null ? r.getCell(col) : null;
    }

    /**
     * The runs of the cell's rich text, or null.
     */
    public final Strun[] getCellStruns(int row, int col) {
        CVCell c = getCell(row, col);
        return c != null ? c.getStruns() : null;
    }

    /**
     * The text the cell shows (see CVBook.getCellText), null where there is no cell.
     */
    public final String getCellText(int row, int col) {
        CVCell cell = getCell(row, col);
        return cell != null ? getBook().getCellText(cell) : null;
    }

    /**
     * Whether the cell holds a number (or a formula whose result is a number).
     */
    public final boolean isNumber(int row, int col) {
        CVCell cell = getCell(row, col);
        return cell != null && cell.getCellType() == ICell.TYPE_NUMBER;
    }

    /**
     * The format index of the cell: its own, else its row's, else its column's, else 0
     * (Normal).
     */
    public final short getCellFormatIndex(int row, int col) {
        CVRow r = rows.get(row);
        if (r != null) {
            ICell c = r.getCell(col);
            if (c != null) {
                return c.getCellFormatIndex();
            }
            if (r.isFormatted()) {
                return r.getCellFormatIndex();
            }
        }
        com.tf.spreadsheet.doc.CVColInfo info = colInfoMgr.getColInfo(col);
        return info != null ? info.getCellFormatIndex() : 0;
    }

    public final CellFormat getCellFormat(short xf) {
        return book.getCellFormat(xf);
    }

    public final CellFormat getCellFormat(int row, int col) {
        return book.getCellFormat(getCellFormatIndex(row, col));
    }

    /**
     * The height of the row in pixels at 100% (a twip is 1/15 pixel at 96 dpi); 0 if hidden.
     * Rows without cells have the default height.
     */
    public final int getRowHeightInPixels(int row) {
        CVRow r = rows.get(row);
        if (r != null && r.isHidden()) {
            return 0;
        }
        return ((r != null ? r.getSize() : defaultRowHeight) + 7) / 15;
    }

    /**
     * The default row height in twips.
     */
    public final short getDefaultRowHeight() {
        return defaultRowHeight;
    }

    public final void setDefaultRowHeightInTwips(short twips) {
        defaultRowHeight = twips;
    }

    public final boolean isDefaultUnSynced() {
        return defaultUnSynced;
    }

    public final void setDefaultUnSynced(boolean unSynced) {
        defaultUnSynced = unSynced;
    }

    public final CVColInfoMgr getColInfoMgr() {
        return colInfoMgr;
    }

    public final CVMergedCells getMergedCells() {
        return mergedCells;
    }

    public final CVHyperlinkMgr getHyperlinkMgr() {
        return hyperlinkMgr;
    }

    public final PaperSizeMgr getPaperSizeMgr() {
        return paperSizeMgr;
    }

    public final CVSelection getSelection() {
        return selection;
    }

    public final void setSelection(CVSelection selection) {
        this.selection = selection;
    }

    /**
     * Whether the rows and columns above and left of the pane split stay in place.
     */
    public final boolean isFrozen() {
        return frozen;
    }

    public final void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /**
     * The column of the right end of a text that is centred across the cells to its right: the
     * last following cell that is blank and formatted "center across selection". The column
     * itself if none.
     */
    public final int getLastHacrossColIndex(int row, int col) {
        int c = col;
        while (c < getMaxCol()) {
            ICell next = getCell(row, c + 1);
            if ((next != null && !next.isEmptyCell())
                    || getCellFormat(row, c + 1).getHAlign() != CellFormat.HALIGN_CENTER_ACROSS) {
                break;
            }
            c++;
        }
        return c;
    }

    /**
     * Whether the cell starts or lies in a merged range: the range, else null.
     */
    public final CVRange getMergeRange(int row, int col) {
        return mergedCells.getMergeRange(row, col);
    }

    /**
     * The shapes and pictures on the sheet, in drawing order; each one's bounds are a
     * CVClientAnchor and a picture's BlipFormat image index is 1-based in the book's pictures.
     */
    public final java.util.List<com.tf.drawing.IShape> getShapes() {
        return shapes;
    }

    private final ConditionalFormattingRuleMgr cfRuleMgr = new ConditionalFormattingRuleMgr();

    /** The cells that each formula cell refers to: {sheet index, row1, col1, row2, col2} each, by row << 16 | col. */
    protected final java.util.Map<Long, int[][]> formulaRefs = new java.util.HashMap<Long, int[][]>();

    /** Whether formulaRefs holds all formula cells of the sheet. */
    protected boolean referencesBuilt;

    public final ConditionalFormattingRuleMgr getConditionalFormattingRuleManager() {
        return cfRuleMgr;
    }

    /**
     * Takes the formulas of the cells in the area, except those in except (may be null), out of
     * the table of the cells that formulas refer to, before those cells are replaced.
     */
    public void dereference(CVRange area, CVRange except) {
        for (java.util.Iterator<Long> it = formulaRefs.keySet().iterator(); it.hasNext();) {
            long k = it.next();
            int r = (int) (k >> 16), c = (int) (k & 0xffff);
            if (area.contains(r, c) && (except == null || !except.contains(r, c))) {
                it.remove();
            }
        }
    }
}
