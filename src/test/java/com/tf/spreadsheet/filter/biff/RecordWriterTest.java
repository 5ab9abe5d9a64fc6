package com.tf.spreadsheet.filter.biff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVCell;
import com.tf.spreadsheet.doc.CVExternName;
import com.tf.spreadsheet.doc.CVName;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.CVRange3D;
import com.tf.spreadsheet.doc.CVSupBook;
import com.tf.spreadsheet.doc.CVXTI;
import com.tf.spreadsheet.doc.format.CellFormat;

/**
 * A workbook made by POI, read by BiffReader, edited in the model, written by RecordWriter and
 * read back by BiffReader and by POI.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordWriterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void editedBookRoundTrips() throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet data = wb.createSheet("Data");
        wb.createSheet("Second").createRow(0).createCell(0).setCellValue(7);
        HSSFFont bold = wb.createFont();
        bold.setBold(true);
        HSSFCellStyle boldStyle = wb.createCellStyle();
        boldStyle.setFont(bold);
        data.createRow(0).createCell(0).setCellValue(2);
        data.getRow(0).createCell(4).setCellValue("bold");
        data.getRow(0).getCell(4).setCellStyle(boldStyle);
        data.setColumnWidth(4, 20 * 256);
        ByteArrayOutputStream made = new ByteArrayOutputStream();
        wb.write(made);
        wb.close();

        CVBook book = BiffReader.read(new ByteArrayInputStream(made.toByteArray()));
        Sheet sheet = (Sheet) book.getSheet(0);
        sheet.setCellInput(0, 1, "3");
        sheet.setCellInput(0, 3, "=A1+B1*2");
        sheet.setCellInput(1, 0, "=Second!A1*10");
        sheet.setCellInput(1, 1, "text");
        sheet.setCellInput(1, 2, "TRUE");
        CellFormat centred = new CellFormat();
        centred.setHAlign(CellFormat.HALIGN_CENTER);
        centred.setWrap(true);
        centred.setFormat((short) 10); // 0.00%
        short xf = (short) book.m_CFormatMgr.add(centred);
        sheet.getCell(0, 1).setCellFormatIndex(xf);
        byte[] area = { 0x3B, (byte) book.getInternalXtiIndex(0), 0, 0, 0, 2, 0, 0, 0, 1, 0 };
        book.addName(new CVName("Total", area, -1, false));
        sheet.getMergeHandler().merge(new CVRange(3, 0, 4, 2));
        File file = tmp.newFile("edited.xls");
        RecordWriter.write(book, file);

        CVBook back = BiffReader.read(file);
        assertEquals(2, back.getSheetCount());
        Sheet s = (Sheet) back.getSheet(0);
        assertEquals("Data", s.getName());
        assertEquals("8", s.getCellText(0, 3));
        assertEquals("=A1+B1*2", s.getCellInput(0, 3));
        assertEquals("=Second!A1*10", s.getCellInput(1, 0));
        assertEquals("70", s.getCellText(1, 0));
        assertEquals("text", s.getCellText(1, 1));
        assertEquals("TRUE", s.getCellText(1, 2));
        assertEquals("300.00%", s.getCellText(0, 1));
        CellFormat f = s.getCellFormat(0, 1);
        assertEquals(CellFormat.HALIGN_CENTER, f.getHAlign());
        assertTrue(f.iswrap());
        assertTrue(back.getFont(s.getCellFormat(0, 4).getCellFont()).isBold());
        assertEquals(s.getColInfoMgr().getColWidth(4), sheet.getColInfoMgr().getColWidth(4));
        CVRange3D total = back.getName("Total", -1).getRange();
        assertEquals(new CVRange(0, 0, 2, 1), new CVRange(total.getRow1(), total.getCol1(), total.getRow2(), total.getCol2()));
        assertEquals(0, total.getFirstSheetIndex(back));
        assertEquals(new CVRange(3, 0, 4, 2), s.getMergeRange(4, 1));
        // the formula read back still follows its cells
        s.setCellInput(0, 0, "4");
        assertEquals("10", s.getCellText(0, 3));

        HSSFWorkbook poi = new HSSFWorkbook(new java.io.FileInputStream(file));
        assertEquals("A1+B1*2", poi.getSheetAt(0).getRow(0).getCell(3).getCellFormula());
        assertEquals(8.0, poi.getSheetAt(0).getRow(0).getCell(3).getNumericCellValue(), 0);
        assertEquals("Data!$A$1:$B$3", poi.getName("Total").getRefersToFormula());
        assertEquals(CellFormat.HALIGN_CENTER, f.getHAlign());
        assertEquals(HorizontalAlignment.CENTER, poi.getSheetAt(0).getRow(0).getCell(1).getCellStyle().getAlignment());
        assertEquals("0.00%", poi.getSheetAt(0).getRow(0).getCell(1).getCellStyle().getDataFormatString());
        assertEquals(1, poi.getSheetAt(0).getNumMergedRegions());
        poi.close();
    }

    /**
     * References to another workbook and to an add-in function keep their SUPBOOK, EXTERNNAME
     * and EXTERNSHEET entries, so the formula's tokens come back as they were.
     */
    @Test
    public void externalReferencesComeBack() throws Exception {
        CVBook book = new CVBook();
        book.m_CFormatMgr.add(new CellFormat());
        book.getFontMgr().add(new com.tf.spreadsheet.doc.format.CVFont("Arial", 200, false, false, 0xff000000));
        Sheet sheet = new Sheet(book, "S");
        book.addSheet(sheet);
        CVSupBook external = new CVSupBook(CVSupBook.EXTERNAL, "\u0001other.xls");
        book.m_SupBookMgr.add(external);
        CVSupBook addin = new CVSupBook(CVSupBook.ADDIN, null);
        book.m_SupBookMgr.add(addin);
        CVExternName fn = new CVExternName("MYFUNC");
        addin.getExternTabMgr().add(fn);
        book.m_AddinMgr.add(fn);
        book.m_xtiMgr.add(new CVXTI(0, 0, 0));
        book.m_xtiMgr.add(new CVXTI(1, -2, -2));
        // =[other.xls]Sheet!$B$2 + MYFUNC()
        byte[] expr = { 0x5A, 0, 0, 1, 0, 1, 0, 0x59, 1, 0, 1, 0, 0, 0, 0x42, 1, (byte) 0xFF, 0, 0x03 };
        CVCell cell = new CVCell((short) 0);
        cell.setNumber(1);
        cell.setFormula(expr);
        sheet.newRow(0).setCell(0, cell);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        RecordWriter.write(book, os);

        CVBook back = BiffReader.read(new ByteArrayInputStream(os.toByteArray()));
        assertArrayEquals(expr, back.getSheet(0).getCell(0, 0).getFormula());
        assertEquals("\u0001other.xls", back.m_SupBookMgr.get(0).getFileName());
        assertTrue(back.m_SupBookMgr.get(1).isAddInFunction());
        assertEquals("MYFUNC", back.m_AddinMgr.get(0).getName());
        assertEquals(new CVXTI(1, -2, -2), back.m_xtiMgr.get(1));
    }

    /**
     * A book read from a BIFF5/7 file is saved as one: its formulas go through
     * FormulaExporterForExtern (3-D references and an add-in function against the exporter's
     * EXTERNSHEET and EXTERNNAME lists) and come back, with values, formats and names.
     */
    @Test
    public void biff7BookRoundTripsThroughExternExporter() throws Exception {
        CVBook book = new CVBook();
        book.setBiff7(true);
        book.m_CFormatMgr.add(new CellFormat());
        CellFormat right = new CellFormat();
        right.setHAlign(CellFormat.HALIGN_RIGHT);
        right.setCellFont((short) 1);
        book.m_CFormatMgr.add(right);
        book.getFontMgr().add(new com.tf.spreadsheet.doc.format.CVFont("Arial", 200, false, false, 0xff000000));
        book.getFontMgr().add(new com.tf.spreadsheet.doc.format.CVFont("Arial", 240, true, false, 0xff000000));
        Sheet one = new Sheet(book, "One");
        Sheet two = new Sheet(book, "Two");
        book.addSheet(one);
        book.addSheet(two);
        CVSupBook addin = new CVSupBook(CVSupBook.ADDIN, null);
        int sup = book.m_SupBookMgr.add(addin);
        CVExternName fn = new CVExternName("MYFUNC");
        addin.getExternTabMgr().add(fn);
        book.m_AddinMgr.add(fn);
        int addinXti = book.m_xtiMgr.add(new CVXTI(sup, -2, -2));
        two.setCellInput(0, 0, "5");
        one.setCellInput(0, 0, "=Two!A1*2+SUM(Two!A1:B2)");
        one.setCellInput(0, 1, "caf\u00e9");
        one.getCell(0, 1).setCellFormatIndex((short) 1);
        CVCell udf = new CVCell((short) 0);
        udf.setFormula(new byte[] { 0x39, (byte) addinXti, 0, 1, 0, 0, 0, 0x42, 1, (byte) 0xFF, 0 });
        one.newRow(1).setCell(0, udf);
        byte[] area = { 0x3B, (byte) book.getInternalXtiIndex(1), 0, 0, 0, 1, 0, 0, 0, 0, 0 };
        book.addName(new CVName("Block", area, -1, false));
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        RecordWriter.write(book, os);

        CVBook back = BiffReader.read(new ByteArrayInputStream(os.toByteArray()));
        assertTrue(back.isBiff7());
        Sheet s = (Sheet) back.getSheet(0);
        assertEquals("=Two!A1*2+SUM(Two!A1:B2)", s.getCellInput(0, 0));
        assertEquals("15", s.getCellText(0, 0));
        assertEquals("=MYFUNC()", s.getCellInput(1, 0));
        assertEquals("caf\u00e9", s.getCellText(0, 1));
        assertEquals(CellFormat.HALIGN_RIGHT, s.getCellFormat(0, 1).getHAlign());
        assertTrue(back.getFont(s.getCellFormat(0, 1).getCellFont()).isBold());
        CVRange3D block = back.getName("Block", -1).getRange();
        assertEquals(1, block.getFirstSheetIndex(back));
        assertEquals(new CVRange(0, 0, 1, 0), new CVRange(block.getRow1(), block.getCol1(), block.getRow2(), block.getCol2()));
        ((Sheet) back.getSheet(1)).setCellInput(0, 0, "1");
        assertEquals("3", s.getCellText(0, 0));
    }

    /**
     * Names of another book in a BIFF5/7 book come back from its own EXTERNSHEET, each as itself,
     * when a name used later sorts before one used earlier.
     */
    @Test
    public void biff7NamesOfAnotherBookComeBackAsThemselves() throws Exception {
        CVBook book = new CVBook();
        book.setBiff7(true);
        book.m_CFormatMgr.add(new CellFormat());
        book.getFontMgr().add(new com.tf.spreadsheet.doc.format.CVFont("Arial", 200, false, false, 0xff000000));
        Sheet one = new Sheet(book, "One");
        book.addSheet(one);
        CVSupBook prices = new CVSupBook(CVSupBook.EXTERNAL, "Prices.xls");
        int xti = book.m_xtiMgr.add(new CVXTI(book.m_SupBookMgr.add(prices), 0, 0));
        prices.getExternTabMgr().add(new CVExternName("ZED"));
        prices.getExternTabMgr().add(new CVExternName("ALPHA"));
        for (int row = 0; row < 2; row++) {
            CVCell cell = new CVCell((short) 0);
            cell.setFormula(new byte[] { 0x39, (byte) xti, 0, (byte) (row + 1), 0, 0, 0, 0x42, 1, (byte) 0xFF, 0 });
            one.newRow(row).setCell(0, cell);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        RecordWriter.write(book, os);

        Sheet back = (Sheet) BiffReader.read(new ByteArrayInputStream(os.toByteArray())).getSheet(0);
        assertEquals("=ZED()", back.getCellInput(0, 0));
        assertEquals("=ALPHA()", back.getCellInput(1, 0));
    }

    /**
     * FormulaExporterForExtern writes the BIFF5/7 form of 3-D references and external names
     * against lists of its own, 1-based and in order of first use (internal references
     * negative).
     */
    @Test
    public void externExporterRewritesAgainstLocalLists() throws Exception {
        CVBook book = new CVBook();
        book.addSheet(new Sheet(book, "A"));
        book.addSheet(new Sheet(book, "B"));
        book.m_SupBookMgr.add(new CVSupBook(CVSupBook.INTERNAL, null));
        CVSupBook addin = new CVSupBook(CVSupBook.ADDIN, null);
        book.m_SupBookMgr.add(addin);
        CVExternName fn = new CVExternName("ZED");
        addin.getExternTabMgr().add(fn);
        book.m_AddinMgr.add(fn);
        book.m_xtiMgr.add(new CVXTI(1, -2, -2));
        book.m_xtiMgr.add(new CVXTI(0, 1, 1));
        // =B!A2 + ZED(B!$A$1:B2)
        byte[] expr = { 0x5A, 1, 0, 1, 0, 0, (byte) 0xC0, 0x39, 0, 0, 1, 0, 0, 0, 0x3B, 1, 0, 0, 0, 1, 0, 0, 0,
                1, (byte) 0xC0, 0x42, 2, (byte) 0xFF, 0, 0x03 };
        FormulaExporterForExtern exporter = new FormulaExporterForExtern(book);
        byte[] out = exporter.export(expr);
        assertEquals(Arrays.asList(book.m_xtiMgr.get(1), book.m_xtiMgr.get(0)), exporter.getXtiList());
        assertEquals(Arrays.asList("ZED"), exporter.getAddinList());
        byte[] ref3d = { 0x5A, (byte) 0xFF, (byte) 0xFF, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, (byte) 0xC0, 0 };
        assertArrayEquals(ref3d, Arrays.copyOf(out, 18));
        assertEquals(0x39, out[18]);
        assertEquals(2, out[19]); // the add-in's XTI, second in the list
        assertEquals(1, out[29]); // the name, first in the add-in list
        assertEquals(0x3B, out[43]);
        assertEquals((byte) 0xFF, out[44]); // -1: the first XTI again, internal
        assertEquals(exporter.getTokenLength(), out.length);
        assertEquals(18 + 25 + 21 + 4 + 1, out.length);
    }
}
