package com.tf.spreadsheet.filter.biff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFHyperlink;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFSimpleShape;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVCell;
import com.tf.cvcalc.doc.CVClientAnchor;
import com.tf.cvcalc.doc.CVHyperlinkMgr;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.drawing.IShape;
import com.tf.spreadsheet.doc.CVName;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.CVRange3D;
import com.tf.spreadsheet.doc.format.CVFont;
import com.tf.spreadsheet.doc.format.CellFormat;

@RunWith(RobolectricTestRunner.class)
public class BiffReaderTest {

    static final byte[] PNG = { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 0,
            1, 0, 0, 0, 1, 8, 2, 0, 0, 0 };

    /**
     * Two sheets: "Data" with text in a bold red font, numbers with formats, a formula with its
     * cached result, a merged range, a wide column, a filled cell, a hyperlink and a frozen row;
     * "Second" with text and a local name. Global name Total = Data!$B$1:$B$3, a print area on
     * "Second" and a picture.
     */
    static byte[] makeWorkbook() throws IOException {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet data = wb.createSheet("Data");
        HSSFSheet second = wb.createSheet("Second");

        HSSFFont bold = wb.createFont();
        bold.setBold(true);
        bold.setFontHeightInPoints((short) 14);
        bold.setColor(HSSFColor.HSSFColorPredefined.RED.getIndex());
        HSSFCellStyle title = wb.createCellStyle();
        title.setFont(bold);
        title.setAlignment(HorizontalAlignment.CENTER);
        title.setFillForegroundColor(HSSFColor.HSSFColorPredefined.YELLOW.getIndex());
        title.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        HSSFCellStyle money = wb.createCellStyle();
        money.setDataFormat(wb.createDataFormat().getFormat("#,##0.00"));
        HSSFCellStyle percent = wb.createCellStyle();
        percent.setDataFormat(wb.createDataFormat().getFormat("0%"));
        HSSFCellStyle date = wb.createCellStyle();
        date.setDataFormat(wb.createDataFormat().getFormat("yyyy-mm-dd"));

        HSSFRow r0 = data.createRow(0);
        HSSFCell a1 = r0.createCell(0);
        a1.setCellValue("Name");
        a1.setCellStyle(title);
        HSSFCell b1 = r0.createCell(1);
        b1.setCellValue(1234.5);
        b1.setCellStyle(money);
        HSSFCell b2 = data.createRow(1).createCell(1);
        b2.setCellValue(0.25);
        b2.setCellStyle(percent);
        HSSFCell d2 = data.getRow(1).createCell(3);
        d2.setCellValue(45000);
        d2.setCellStyle(date);
        HSSFRow r2 = data.createRow(2);
        r2.setHeightInPoints(30);
        r2.createCell(1).setCellFormula("B1*2");
        r2.createCell(2).setCellValue(true);
        data.createRow(4).createCell(0).setCellValue("merged");
        data.addMergedRegion(new CellRangeAddress(4, 5, 0, 2));
        data.setColumnWidth(1, 20 * 256);
        data.createFreezePane(0, 1);
        HSSFHyperlink link = wb.getCreationHelper().createHyperlink(HyperlinkType.URL);
        link.setAddress("http://example.com/x");
        a1.setHyperlink(link);
        HSSFHyperlink file = wb.getCreationHelper().createHyperlink(HyperlinkType.FILE);
        file.setAddress("report.xls");
        b1.setHyperlink(file);
        HSSFHyperlink place = wb.getCreationHelper().createHyperlink(HyperlinkType.DOCUMENT);
        place.setAddress("'Second'!A1");
        b2.setHyperlink(place);

        second.createRow(0).createCell(0).setCellValue("second sheet");
        second.createRow(3).createCell(2).setCellValue(-7);

        Name total = wb.createName();
        total.setNameName("Total");
        total.setRefersToFormula("Data!$B$1:$B$3");
        Name local = wb.createName();
        local.setNameName("Here");
        local.setSheetIndex(1);
        local.setRefersToFormula("Second!$A$1");
        wb.setPrintArea(1, "$A$1:$C$4");
        wb.addPicture(PNG, Workbook.PICTURE_TYPE_PNG);
        second.createDrawingPatriarch().createPicture(new HSSFClientAnchor(0, 0, 512, 128, (short) 1, 1, (short) 3, 4), 1);
        HSSFSimpleShape box = data.createDrawingPatriarch().createSimpleShape(
                new HSSFClientAnchor(0, 0, 0, 0, (short) 4, 0, (short) 6, 3));
        box.setShapeType(HSSFSimpleShape.OBJECT_TYPE_RECTANGLE);
        box.setFillColor(0x20, 0x40, 0x60);

        HSSFFormulaEvaluator.evaluateAllFormulaCells(wb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        wb.close();
        return out.toByteArray();
    }

    @Test
    public void readsValuesFormatsMergesWidthsAndPictures() throws Exception {
        CVBook book = BiffReader.read(new ByteArrayInputStream(makeWorkbook()));

        assertEquals(2, book.getSheetCount());
        assertEquals("Second", book.getSheet(1).getName());
        CVSheet data = book.getSheet(0);
        assertEquals("Name", data.getCellText(0, 0));
        assertEquals("1,234.50", data.getCellText(0, 1));
        assertEquals("25%", data.getCellText(1, 1));
        assertEquals("2023-03-15", data.getCellText(1, 3));
        CVCell formula = data.getCell(2, 1);
        assertTrue(formula.isFormula());
        assertEquals("2469", data.getCellText(2, 1));
        assertEquals("TRUE", data.getCellText(2, 2));
        assertNull(data.getCellText(3, 0));
        assertEquals(4, data.getLastRow());
        assertEquals(3, data.getLastCellCol());

        CellFormat title = data.getCellFormat(0, 0);
        assertEquals(CellFormat.HALIGN_CENTER, title.getHAlign());
        assertEquals(1, title.getPatternType());
        assertEquals(0xffffff00, title.getPatternColor());
        CVFont font = book.getFont(title.getCellFont());
        assertTrue(font.isBold());
        assertEquals(14f, font.getSizeInPoints(), 0);
        assertEquals(0xffff0000, font.getColor());

        assertEquals(new CVRange(4, 0, 5, 2), data.getMergeRange(5, 1));
        assertNull(data.getMergeRange(3, 1));
        assertEquals(140, data.getColInfoMgr().getColWidth(1));
        assertEquals(64, data.getColInfoMgr().getColWidth(5));
        assertEquals(40, data.getRowHeightInPixels(2));
        assertEquals(17, data.getRowHeightInPixels(100));
        assertTrue(data.isFrozen());
        assertFalse(book.getSheet(1).isFrozen());
        CVHyperlinkMgr links = data.getHyperlinkMgr();
        assertEquals(3, links.size());
        assertEquals(new CVRange(0, 0, 0, 0), links.get(0).getRange());
        assertEquals("http://example.com/x", links.get(0).getAddress());
        assertEquals("report.xls", links.get(1).getAddress());
        assertEquals("'Second'!A1", links.get(2).getAddress());

        CVSheet second = book.getSheet(1);
        assertEquals("second sheet", second.getCellText(0, 0));
        assertEquals("-7", second.getCellText(3, 2));
        assertEquals(1, book.getPictures().size());
        assertArrayEquals(PNG, book.getPictures().get(0));
        IShape picture = second.getShapes().get(0);
        assertEquals(1, picture.getBlipFormat().getImageIndex());
        CVClientAnchor at = (CVClientAnchor) picture.getBounds();
        assertEquals(3, at.getCol2());
        assertEquals(512, at.getDx2());
        assertEquals(4, at.getRow2());
        IShape box = data.getShapes().get(0);
        assertEquals(1, box.getShapeType());
        assertEquals(0x604020, box.getFillFormat().getColor().getValue());
        assertEquals(6, ((CVClientAnchor) box.getBounds()).getCol2());
    }

    /**
     * X13: NAME records through NameRecord: a global name, a name local to the second sheet and
     * the built-in print area; each resolves to its range and sheet.
     */
    @Test
    public void namesImportWithTheirScopeAndResolveToTheirRanges() throws Exception {
        CVBook book = BiffReader.read(new ByteArrayInputStream(makeWorkbook()));

        CVName total = book.getName("total", 1);
        assertTrue(total.isGlobal());
        assertFalse(total.isBuiltIn());
        CVRange3D range = total.getRange();
        assertEquals(new CVRange(0, 1, 2, 1), new CVRange(range.getRow1(), range.getCol1(), range.getRow2(),
                range.getCol2()));
        assertEquals(0, range.getFirstSheetIndex(book));

        CVName here = book.getName("Here", 1);
        assertEquals(1, here.getSheetIndex());
        assertFalse(here.isBuiltIn());
        assertEquals(1, here.getRange().getFirstSheetIndex(book));
        assertEquals(0, here.getRange().getRow2());
        assertNull(book.getName("Here", 0));

        CVName printArea = book.getName("\u0006", 1);
        assertTrue(printArea.isBuiltIn());
        assertEquals(1, printArea.getSheetIndex());
        assertEquals(3, printArea.getRange().getRow2());
        assertEquals(2, printArea.getRange().getCol2());
    }

    @Test
    public void aFileThatIsNotAWorkbookFails() throws Exception {
        assertNotWorkbook("just some text, not a spreadsheet".getBytes("US-ASCII"));

        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream zos = new ZipOutputStream(zip);
        zos.putNextEntry(new ZipEntry("[Content_Types].xml"));
        zos.write("<Types/>".getBytes("US-ASCII"));
        zos.close();
        assertNotWorkbook(zip.toByteArray());

        POIFSFileSystem fs = new POIFSFileSystem();
        fs.createDocument(new ByteArrayInputStream(new byte[600]), "WordDocument");
        ByteArrayOutputStream ole = new ByteArrayOutputStream();
        fs.writeFilesystem(ole);
        fs.close();
        assertNotWorkbook(ole.toByteArray());

        fs = new POIFSFileSystem();
        fs.createDocument(new ByteArrayInputStream(new byte[600]), "Workbook");
        ole.reset();
        fs.writeFilesystem(ole);
        fs.close();
        assertNotWorkbook(ole.toByteArray());
    }

    /**
     * Sizes and formats of cells without their own: hidden rows and columns take no pixels, the
     * sheet's default width and height apply elsewhere, and an empty cell takes its row's format,
     * else its column's.
     */
    @Test
    public void defaultsAndHiddenRowsAndColumnsGiveSizesAndFormats() throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet s = wb.createSheet("S");
        s.setDefaultColumnWidth(10);
        s.setDefaultRowHeightInPoints(20);
        HSSFCellStyle right = wb.createCellStyle();
        right.setAlignment(HorizontalAlignment.RIGHT);
        HSSFCellStyle left = wb.createCellStyle();
        left.setAlignment(HorizontalAlignment.LEFT);
        s.setDefaultColumnStyle(3, right);
        HSSFRow styled = s.createRow(2);
        styled.setRowStyle(left);
        styled.createCell(0).setCellValue(1);
        s.setColumnHidden(4, true);
        s.createRow(5).setZeroHeight(true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        wb.close();

        CVSheet sheet = BiffReader.read(new ByteArrayInputStream(out.toByteArray())).getSheet(0);
        assertEquals(80, sheet.getColInfoMgr().getColWidth(0));
        assertEquals(0, sheet.getColInfoMgr().getColWidth(4));
        assertEquals(27, sheet.getRowHeightInPixels(40));
        assertEquals(0, sheet.getRowHeightInPixels(5));
        assertEquals(CellFormat.HALIGN_RIGHT, sheet.getCellFormat(7, 3).getHAlign());
        assertEquals(CellFormat.HALIGN_LEFT, sheet.getCellFormat(2, 3).getHAlign());
        assertEquals(CellFormat.HALIGN_GENERAL, sheet.getCellFormat(7, 2).getHAlign());
    }

    private static void assertNotWorkbook(byte[] bytes) {
        try {
            BiffReader.read(new ByteArrayInputStream(bytes));
            fail("read as a workbook");
        } catch (IOException expected) {
            assertNotNull(expected.getMessage());
        }
    }
}
