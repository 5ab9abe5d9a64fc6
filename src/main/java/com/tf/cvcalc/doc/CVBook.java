package com.tf.cvcalc.doc;

import org.apache.poi.ss.usermodel.DataFormatter;

import com.tf.spreadsheet.doc.ABook;
import com.tf.spreadsheet.doc.ICell;

/**
 * The workbook as the viewer shows it: its sheets and the active one, and the display text of
 * cell values in their number formats.
 */
public class CVBook extends ABook {

    private final DataFormatter formatter = new DataFormatter(java.util.Locale.US);

    @Override
    public CVSheet getSheet(int index) {
        return (CVSheet) super.getSheet(index);
    }

    /**
     * The active sheet, or null for a book without sheets.
     */
    public CVSheet getActiveSheet() {
        return getSheet(getActiveSheetIndex());
    }

    /**
     * The text that the cell shows: a number in its format (General when the format is
     * unknown), text as it is, TRUE/FALSE, an error's text; "" for a blank or missing cell.
     */
    public String getCellText(ICell cell) {
        if (cell == null) {
            return "";
        }
        switch (cell.getCellType()) {
        case ICell.TYPE_NUMBER:
            int fmt = getCellFormat(cell.getCellFormatIndex()).getFormat();
            String pattern = getNumberFormat(fmt);
            if (pattern == null) {
                fmt = 0;
                pattern = "General";
            }
            synchronized (formatter) {
                return formatter.formatRawCellContents(cell.getNumberValue(), fmt, pattern, isDate1904());
            }
        case ICell.TYPE_TEXT:
            return cell.getTextValue();
        case ICell.TYPE_BOOLEAN:
            return cell.getBooleanValue() ? "TRUE" : "FALSE";
        case ICell.TYPE_ERROR:
            return CVCell.getErrorText(cell.getErrorCode());
        default:
            return "";
        }
    }
}
