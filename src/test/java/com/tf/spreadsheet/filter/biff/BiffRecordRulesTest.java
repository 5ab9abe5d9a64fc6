package com.tf.spreadsheet.filter.biff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.text.Strun;

/**
 * Rules of the record layer: values packed as RK, errors, strings that run on over CONTINUE
 * records, formula results of other types, encrypted files and the checks of the formula
 * importer.
 */
@RunWith(RobolectricTestRunner.class)
public class BiffRecordRulesTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private void record(int type, int... bytes) {
        out.write(type);
        out.write(type >> 8);
        out.write(bytes.length);
        out.write(bytes.length >> 8);
        for (int b : bytes) {
            out.write(b);
        }
    }

    /** A BIFF8 workbook stream: globals with one sheet, then the sheet's records. */
    private CVBook readSheet(int[]... sheetRecords) throws IOException {
        record(0x809, 0, 6, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        int offsetAt = out.size() + 4;
        record(0x85, 0, 0, 0, 0, 0, 0, 1, 0, 'S');
        return readSheetAfterGlobals(offsetAt, 6, sheetRecords);
    }

    private CVBook readSheetAfterGlobals(int offsetAt, int version, int[]... sheetRecords) throws IOException {
        record(0x0A);
        byte[] globals = out.toByteArray();
        int sheetStart = globals.length;
        record(0x809, 0, version, 0x10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        for (int[] r : sheetRecords) {
            int[] body = new int[r.length - 1];
            System.arraycopy(r, 1, body, 0, body.length);
            record(r[0], body);
        }
        record(0x0A);
        byte[] data = out.toByteArray();
        data[offsetAt] = (byte) sheetStart;
        data[offsetAt + 1] = (byte) (sheetStart >> 8);
        CVBook book = new CVBook();
        new BiffReader(book).readStream(data);
        return book;
    }

    @Test
    public void rkValuesErrorsAndBooleansDecode() throws Exception {
        CVSheet sheet = readSheet(
                // RK at A1: integer 1234 / 100 (bits: fX100, fInt)
                new int[] { 0x27E, 0, 0, 0, 0, 0, 0, 0x4B, 0x13, 0, 0 },
                // MULRK at A2..B2: IEEE 1.5 (high 32 bits 0x3FF80000), integer -3
                new int[] { 0xBD, 1, 0, 0, 0, 0, 0, 0x00, 0x00, 0xF8, 0x3F, 0, 0, 0xF6, 0xFF, 0xFF, 0xFF, 1, 0 },
                // BOOLERR at A3: error 0x07, at B3: TRUE
                new int[] { 0x205, 2, 0, 0, 0, 0, 0, 0x07, 1 },
                new int[] { 0x205, 2, 0, 1, 0, 0, 0, 1, 0 }).getSheet(0);

        assertEquals(12.34, sheet.getCell(0, 0).getNumberValue(), 0);
        assertEquals(1.5, sheet.getCell(1, 0).getNumberValue(), 0);
        assertEquals(-3, sheet.getCell(1, 1).getNumberValue(), 0);
        assertEquals("#DIV/0!", sheet.getCellText(2, 0));
        assertEquals("TRUE", sheet.getCellText(2, 1));
    }

    /**
     * BIFF5/7: strings are 8-bit in the book's code page, without an option byte (sheet names,
     * labels, defined names); formulas are not read.
     */
    @Test
    public void biff7StringsReadInTheCodePage() throws Exception {
        record(0x809, 0, 5, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        record(0x42, 0xE3, 0x04);
        int offsetAt = out.size() + 4;
        record(0x85, 0, 0, 0, 0, 0, 0, 2, 0xCB, 0xE8);
        // NAME "Ok" local to sheet 1: =PtgInt 5
        record(0x18, 0, 0, 0, 2, 3, 0, 0, 0, 1, 0, 0, 0, 0, 0, 'O', 'k', 0x1E, 5, 0);
        CVBook book = readSheetAfterGlobals(offsetAt, 5, new int[] { 0x204, 0, 0, 0, 0, 0, 0, 3, 0, 0xC4, 0xE0, 'x' });

        assertEquals("\u041b\u0438", book.getSheet(0).getName());
        assertEquals("\u0414\u0430x", book.getSheet(0).getCellText(0, 0));
        assertEquals(0, book.getName("Ok", 0).getSheetIndex());
        assertArrayEquals(new byte[] { 0x1E, 5, 0 }, book.getName("Ok", 0).getFormula());
    }

    @Test
    public void anEncryptedWorkbookFails() throws Exception {
        out.reset();
        record(0x809, 0, 6, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        record(0x2F, 0, 0);
        record(0x0A);
        try {
            new BiffReader(new CVBook()).readStream(out.toByteArray());
            fail("read an encrypted workbook");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("encrypted"));
        }
    }

    /**
     * Long shared strings run on over CONTINUE records; the part in the next record has its own
     * option byte (compressed Latin text, then 16-bit Korean text). Formula results that are
     * text (STRING record) and errors read as such.
     */
    @Test
    public void sharedStringsAcrossContinueAndTextResults() throws Exception {
        StringBuilder latin = new StringBuilder();
        StringBuilder korean = new StringBuilder();
        for (int i = 0; i < 9000; i++) {
            latin.append((char) ('a' + i % 26));
            korean.append((char) (0xAC00 + i % 100));
        }
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet s = wb.createSheet("Long");
        HSSFRow row = s.createRow(0);
        row.createCell(0).setCellValue(latin.toString());
        row.createCell(1).setCellValue(korean.toString());
        HSSFRichTextString rich = new HSSFRichTextString("plain bold");
        HSSFFont bold = wb.createFont();
        bold.setBold(true);
        rich.applyFont(6, 10, bold);
        row.createCell(5).setCellValue(rich);
        row.createCell(2).setCellValue("short");
        row.createCell(3).setCellFormula("\"ab\"&\"cd\"");
        row.createCell(4).setCellFormula("1/0");
        HSSFFormulaEvaluator.evaluateAllFormulaCells(wb);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        wb.write(bytes);
        wb.close();

        CVSheet sheet = BiffReader.read(new ByteArrayInputStream(bytes.toByteArray())).getSheet(0);
        assertEquals(latin.toString(), sheet.getCellText(0, 0));
        assertEquals(korean.toString(), sheet.getCellText(0, 1));
        assertEquals("short", sheet.getCellText(0, 2));
        assertEquals("plain bold", sheet.getCellText(0, 5));
        Strun[] runs = sheet.getCellStruns(0, 5);
        assertEquals(6, runs[0].getStart());
        assertTrue(sheet.getBook().getFont(runs[0].getFontIndex()).isBold());
        assertEquals("abcd", sheet.getCellText(0, 3));
        assertEquals("#DIV/0!", sheet.getCellText(0, 4));
    }

    @Test
    public void formulaImporterKeepsKnownTokensAndArrayDataAndDropsTheRest() {
        CVFormulaImporter importer = new CVFormulaImporter(null);
        // PtgArray (class value) then its data: 2 columns x 1 row of numbers 1 and 2, then junk.
        byte[] array = { 0x40, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, (byte) 0xF0, 0x3F, 1, 0, 0, 0, 0,
                0, 0, 0, 0x40, 9, 9 };
        byte[] expr = importer.getParsedExpr(array, 0, array.length, 6, 2);
        assertEquals(array.length - 2, expr.length);
        // PtgInt 3, PtgInt 4, PtgAdd at offset 1 of the data.
        byte[] add = { 9, 0x1E, 3, 0, 0x1E, 4, 0, 0x03 };
        assertArrayEquals(new byte[] { 0x1E, 3, 0, 0x1E, 4, 0, 0x03 }, importer.getParsedExpr(add, 1, 7, 5, 2));
        // A token that is not a BIFF8 token, and a cce that cuts a token.
        assertNull(importer.getParsedExpr(new byte[] { 0x1A, 0, 0 }, 0, 3, 1, 2));
        assertNull(importer.getParsedExpr(add, 1, 7, 3, 2));
        // A name whose formula is not a single 3-D reference has no range.
        assertNull(CVFormulaImporter.getRange3D(new byte[] { 0x1E, 3, 0 }));
    }
}
