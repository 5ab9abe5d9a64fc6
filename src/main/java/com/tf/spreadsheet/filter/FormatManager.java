package com.tf.spreadsheet.filter;

import com.tf.spreadsheet.doc.ABook;
import com.tf.spreadsheet.doc.format.CVFont;
import com.tf.spreadsheet.doc.format.CellFormat;

/**
 * Turns the file's fonts, number formats and XFs into the book's: BIFF alignment and rotation
 * codes into the model's, colour indexes into ARGB colours of the book's palette.
 */
public class FormatManager {

    private static final int[] H_ALIGN = { CellFormat.HALIGN_GENERAL, CellFormat.HALIGN_LEFT,
            CellFormat.HALIGN_CENTER, CellFormat.HALIGN_RIGHT, CellFormat.HALIGN_FILL, CellFormat.HALIGN_JUSTIFY,
            CellFormat.HALIGN_CENTER_ACROSS, CellFormat.HALIGN_DISTRIBUTED };

    private static final int[] V_ALIGN = { CellFormat.VALIGN_TOP, CellFormat.VALIGN_CENTER,
            CellFormat.VALIGN_BOTTOM, CellFormat.VALIGN_JUSTIFY, CellFormat.VALIGN_DISTRIBUTED };

    protected final ABook book;

    public FormatManager(ABook book) {
        this.book = book;
    }

    public final ABook getBook() {
        return book;
    }

    public final void addFont(CVFont font) {
        book.getFontMgr().add(font);
    }

    public final void addNumberFormat(int index, String format) {
        book.setNumberFormat(index, format);
    }

    /**
     * Adds the next XF; the book's format index is the XF's index in the file.
     */
    public final int addCellFormat(CellFormat format) {
        return book.m_CFormatMgr.add(format);
    }

    /**
     * The ARGB colour of a BIFF colour index.
     */
    public final int getColor(int icv) {
        return book.getPalette().getColor(icv);
    }

    /**
     * The model's horizontal alignment of a BIFF code (0 general ... 6 centre across selection,
     * 7 distributed).
     */
    public static int getHAlignment(int biffCode) {
        return biffCode >= 0 && biffCode < H_ALIGN.length ? H_ALIGN[biffCode] : CellFormat.HALIGN_GENERAL;
    }

    /**
     * The model's vertical alignment of a BIFF code (0 top ... 4 distributed).
     */
    public static int getVAlignment(int biffCode) {
        return biffCode >= 0 && biffCode < V_ALIGN.length ? V_ALIGN[biffCode] : CellFormat.VALIGN_BOTTOM;
    }

    /**
     * The model's rotation of a BIFF8 trot: 0..90 counter-clockwise stay, 91..180 are clockwise
     * (-1..-90), 255 is stacked text.
     */
    public static int getRotation(int trot) {
        if (trot > 90 && trot <= 180) {
            return 90 - trot;
        }
        return trot;
    }

    /**
     * The model's reading order of a BIFF8 iReadingOrder (0 context, 1 left-to-right, 2
     * right-to-left).
     */
    public static int getDirection(int order) {
        return order == 1 ? CellFormat.DIRECTION_LTR : order == 2 ? CellFormat.DIRECTION_RTL
                : CellFormat.DIRECTION_CONTEXT;
    }
}
