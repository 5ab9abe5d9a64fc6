package com.tf.thinkdroid.calc.edit.view;

import android.graphics.Paint;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CVColInfo;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.ICell;
import com.tf.spreadsheet.doc.format.CVFont;
import com.tf.spreadsheet.doc.format.CellFormat;
import com.tf.spreadsheet.doc.text.Strun;

/**
 * Fits row heights to what their cells show. Heights are in twips (a pixel is 15 twips at 100%):
 * a line of text takes its font's height and a twentieth, and each row keeps a margin, so a row
 * of the Normal 10-point font is the default 255 twips high. Widths are in pixels.
 */
public abstract class AbstractRowHeightUpdateMgr {

    /** The space above and below a cell's text, in twips. */
    private static final int MARGIN = 45;
    /** Room a cell keeps on each side of its text, in pixels. */
    private static final int CELL_PADDING = 2;
    /** The pixels of one indent step. */
    private static final int INDENT_WIDTH = 9;

    protected CVSheet m_sheet;
    protected final CVBook m_book;
    protected boolean isUpdated;
    /** The height of a row that holds nothing but the Normal format. */
    protected short m_sMaxColHeight;
    protected int defaultMargin = MARGIN;
    private final Paint paint = new Paint();

    public AbstractRowHeightUpdateMgr(CVBook book) {
        m_book = book;
    }

    protected abstract short getMaxCellHeight(CVRow row, int r);

    protected abstract void updateRowHeight(int fr, int limitR);

    protected abstract void updateRowHeightForWholeCols(CVRange colRange);

    /**
     * Fits the rows of the ranges of the sheet; a range of whole columns fits every row.
     * Returns whether a row changed.
     */
    public final boolean updateRowHeights(CVSheet sheet, CVRange[] ranges) {
        m_sheet = sheet;
        isUpdated = false;
        m_sMaxColHeight = (short) (getRowHeightOfCellFormat((short) 0) + defaultMargin);
        for (CVRange range : ranges) {
            if (range.isEntireCol(sheet)) {
                updateRowHeightForWholeCols(range);
            } else {
                updateRowHeight(range.getRow1(), range.getRow2());
            }
        }
        return isUpdated;
    }

    /** The height of a line in the format's font, in twips. */
    protected final short getRowHeightOfCellFormat(short xf) {
        return lineHeight(m_sheet.getCellFormat(xf).getCellFont());
    }

    private short lineHeight(int fontIndex) {
        return (short) (m_book.getFont(fontIndex).getHeight() * 21 / 20);
    }

    /** The width that text may take in a cell of the width: without padding and indent. */
    protected final int getMarginIgnoredWidth(CellFormat format, int w) {
        return Math.max(1, w - 2 * CELL_PADDING - format.getIndent() * INDENT_WIDTH);
    }

    /** The height of the cell's text wrapped in the width, its runs in their fonts. */
    protected final float getWrappedDesiredHeight(ICell cell, CellFormat format, int w, Strun[] struns) {
        int maxFont = format.getCellFont();
        for (Strun run : struns) {
            if (lineHeight(run.getFontIndex()) > lineHeight(maxFont)) {
                maxFont = run.getFontIndex();
            }
        }
        return countLines(cell.getTextValue(), m_book.getFont(maxFont), w) * lineHeight(maxFont);
    }

    /** The height of the cell's text wrapped in the width, in the format's font. */
    protected final float getWrappedDesiredHeight(ICell cell, CellFormat format, int w) {
        int font = format.getCellFont();
        return countLines(cell.getTextValue(), m_book.getFont(font), w) * lineHeight(font);
    }

    /** The height of one line of runs: that of its largest font. */
    protected final float getDesiredHeight(CellFormat format, Strun[] struns) {
        short h = lineHeight(format.getCellFont());
        for (Strun run : struns) {
            h = (short) Math.max(h, lineHeight(run.getFontIndex()));
        }
        return h;
    }

    /**
     * The height that the formats of the row's empty columns ask for (the columns' own formats),
     * 0 if none.
     */
    protected final int getMaxColInfoHeight(CVRow row, int r) {
        int max = 0;
        for (int c = 0; c <= m_sheet.getMaxCol(); c++) {
            CVColInfo info = m_sheet.getColInfoMgr().getColInfo(c);
            if (info != null && info.getCellFormatIndex() != 0 && row.getCell(c) == null) {
                max = Math.max(max, getRowHeightOfCellFormat(info.getCellFormatIndex()) + defaultMargin);
            }
        }
        return max;
    }

    /** The height that row r's cells ask for, at least the sheet's default. */
    protected final short getDesiredRowHeight(int r) {
        CVRow row = m_sheet.get(r);
        return (short) Math.max(m_sheet.getDefaultRowHeight(), getMaxCellHeight(row, r));
    }

    /** The lines that the text takes when its words wrap in the width (pixels at 100%). */
    private int countLines(String text, CVFont font, int w) {
        if (text == null || text.length() == 0) {
            return 1;
        }
        paint.setTextSize(font.getSizeInPoints() * 96 / 72);
        int lines = 0;
        for (String paragraph : text.split("\n", -1)) {
            lines++;
            float x = 0;
            for (String word : paragraph.split(" ")) {
                float ww = paint.measureText(x == 0 ? word : " " + word);
                if (x > 0 && x + ww > w) {
                    lines++;
                    ww = paint.measureText(word);
                    x = 0;
                }
                x += ww;
            }
        }
        return lines;
    }
}
