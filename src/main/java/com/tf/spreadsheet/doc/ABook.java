package com.tf.spreadsheet.doc;

import java.util.ArrayList;
import java.util.List;

import com.tf.spreadsheet.doc.format.CVFont;
import com.tf.spreadsheet.doc.format.CVPalette;
import com.tf.spreadsheet.doc.format.CellFormat;

/**
 * The workbook: its sheets, the cell formats (index 0 is the Normal format), fonts, number
 * formats and palette, the external reference lists (XTI, supporting books, add-in and VBA
 * names), the defined names and the pictures.
 */
public abstract class ABook {

    public final CVIndexMgr<CellFormat> m_CFormatMgr = new CVIndexMgr<CellFormat>();

    public final CVIndexMgr<CVXTI> m_xtiMgr = new CVIndexMgr<CVXTI>();

    public final CVIndexMgr<CVSupBook> m_SupBookMgr = new CVIndexMgr<CVSupBook>();

    public final CVIndexMgr<CVExternName> m_AddinMgr = new CVIndexMgr<CVExternName>();

    public final CVIndexMgr<CVExternName> m_VbaMgr = new CVIndexMgr<CVExternName>();

    protected final List<ASheet> sheets = new ArrayList<ASheet>();

    private final CVIndexMgr<CVFont> fontMgr = new CVIndexMgr<CVFont>();

    private final java.util.HashMap<Integer, String> numberFormats = new java.util.HashMap<Integer, String>();

    private final CVPalette palette = new CVPalette();

    private final List<CVName> names = new ArrayList<CVName>();

    private final List<byte[]> pictures = new ArrayList<byte[]>();

    private int activeSheetIndex;

    private boolean date1904;

    private boolean biff7;

    public final int getSheetCount() {
        return sheets.size();
    }

    public ASheet getSheet(int index) {
        return index >= 0 && index < sheets.size() ? sheets.get(index) : null;
    }

    public final void addSheet(ASheet sheet) {
        sheets.add(sheet);
    }

    public final int getActiveSheetIndex() {
        return activeSheetIndex;
    }

    public void setActiveSheetIndex(int index) {
        if (index >= 0 && index < sheets.size()) {
            activeSheetIndex = index;
        }
    }

    public final CVIndexMgr<CVFont> getFontMgr() {
        return fontMgr;
    }

    /**
     * The font at a BIFF font index. Index 4 does not exist in the file (FONT records skip it),
     * so font indexes from 5 on stand one place lower in the list.
     */
    public final CVFont getFont(int index) {
        CVFont font = fontMgr.get(index >= 4 ? index - 1 : index);
        return font != null ? font : fontMgr.get(0);
    }

    public final CellFormat getCellFormat(int xfIndex) {
        CellFormat format = m_CFormatMgr.get(xfIndex);
        return format != null ? format : m_CFormatMgr.get(0);
    }

    public final void setNumberFormat(int index, String format) {
        numberFormats.put(index, format);
    }

    /**
     * The format string of a number format index: the book's own (FORMAT records) or the built-in
     * one; null if neither has it.
     */
    public final String getNumberFormat(int index) {
        String format = numberFormats.get(index);
        return format != null ? format : org.apache.poi.ss.usermodel.BuiltinFormats.getBuiltinFormat(index);
    }

    public final CVPalette getPalette() {
        return palette;
    }

    public final boolean isDate1904() {
        return date1904;
    }

    public final void setDate1904(boolean date1904) {
        this.date1904 = date1904;
    }

    /**
     * Whether the book was read from a BIFF5/7 (Excel 5.0/95) file, so that it is saved as one.
     */
    public final boolean isBiff7() {
        return biff7;
    }

    public final void setBiff7(boolean biff7) {
        this.biff7 = biff7;
    }

    /**
     * Adds the defined name and returns its index (a formula's PtgName is this index + 1).
     */
    public final int addName(CVName name) {
        names.add(name);
        return names.size() - 1;
    }

    public final int getNameCount() {
        return names.size();
    }

    public final CVName getName(int index) {
        return index >= 0 && index < names.size() ? names.get(index) : null;
    }

    /**
     * The indexes of the number formats that the book defines itself (FORMAT records).
     */
    public final java.util.Set<Integer> getNumberFormatIndexes() {
        return new java.util.TreeSet<Integer>(numberFormats.keySet());
    }

    /**
     * The defined name as seen from a sheet: a name local to that sheet comes before a global
     * one of the same name (compared ignoring case). sheetIndex -1 finds global names only.
     */
    public final CVName getName(String name, int sheetIndex) {
        CVName global = null;
        for (CVName n : names) {
            if (!n.getName().equalsIgnoreCase(name)) {
                continue;
            }
            if (n.getSheetIndex() == sheetIndex && sheetIndex >= 0) {
                return n;
            }
            if (n.isGlobal()) {
                global = n;
            }
        }
        return global;
    }

    public final List<byte[]> getPictures() {
        return pictures;
    }

    /**
     * The XTI entry that refers to the sheet of this book, added (with the book's own SUPBOOK)
     * if missing.
     */
    public final int getInternalXtiIndex(int sheetIndex) {
        int sup = -1;
        for (int i = 0; i < m_SupBookMgr.getCount() && sup < 0; i++) {
            if (m_SupBookMgr.get(i).isInternalReference()) {
                sup = i;
            }
        }
        if (sup < 0) {
            sup = m_SupBookMgr.add(new CVSupBook(CVSupBook.INTERNAL, null));
        }
        CVXTI xti = new CVXTI(sup, sheetIndex, sheetIndex);
        for (int i = 0; i < m_xtiMgr.getCount(); i++) {
            if (xti.equals(m_xtiMgr.get(i))) {
                return i;
            }
        }
        return m_xtiMgr.add(xti);
    }
}
