package com.tf.calc.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;

import com.tf.cvcalc.doc.CVBook;
import com.tf.spreadsheet.doc.format.CellFormat;

/**
 * Formula entry in the editable sheet: parsing into the expression form, evaluation with
 * Excel's precedence, references and ranges, unknown functions, and the update of dependents.
 */
public class SheetFormulaTest {

    private CVBook book;
    private Sheet sheet;
    private Sheet other;

    @Before
    public void setUp() {
        book = new CVBook();
        book.m_CFormatMgr.add(new CellFormat());
        sheet = new Sheet(book, "One");
        other = new Sheet(book, "Two Words");
        book.addSheet(sheet);
        book.addSheet(other);
    }

    private String value(String formula) {
        sheet.setCellInput(9, 9, formula);
        return sheet.getCellText(9, 9);
    }

    @Test
    public void operatorsFollowExcelPrecedence() {
        assertEquals("19", value("=1+2*3^2"));
        assertEquals("9", value("=(1+2)*3"));
        assertEquals("4", value("=-2^2"));
        assertEquals("0.5", value("=50%"));
        assertEquals("a3", value("=\"a\"&1+2"));
        assertEquals("TRUE", value("=1+1=2"));
        assertEquals("FALSE", value("=\"b\"<\"A\""));
        assertEquals("#DIV/0!", value("=1/0"));
        assertEquals("#VALUE!", value("=\"x\"*2"));
        assertEquals("=1+2*3^2", inputOf("=1+2*3^2"));
    }

    private String inputOf(String formula) {
        sheet.setCellInput(9, 9, formula);
        return sheet.getCellInput(9, 9);
    }

    @Test
    public void referencesAndRanges() {
        sheet.setCellInput(0, 0, "2");
        sheet.setCellInput(0, 1, "3");
        sheet.setCellInput(1, 0, "4");
        other.setCellInput(0, 0, "10");
        assertEquals("8", value("=A1+B1*2"));
        assertEquals("9", value("=SUM(A1:B2)"));
        assertEquals("3", value("=AVERAGE(A1:A2)"));
        assertEquals("12", value("='Two Words'!A1+$A$1"));
        assertEquals("=SUM($A1:B$2)+'Two Words'!A1", inputOf("=sum($A1:B$2)+'Two Words'!A1"));
        assertEquals("yes", value("=IF(A2>A1,\"yes\",\"no\")"));
        try {
            sheet.setCellInput(9, 9, "=A1+");
            fail("a formula that doesn't parse is refused");
        } catch (IllegalArgumentException e) {
            assertEquals("=IF(A2>A1,\"yes\",\"no\")", sheet.getCellInput(9, 9));
        }
    }

    @Test
    public void unknownFunctionShowsName() {
        assertEquals("#NAME?", value("=FOO(1)+1"));
        assertEquals("=FOO(1)+1", sheet.getCellInput(9, 9));
        assertEquals("#NAME?", value("=ROUND(1.5,0)")); // a function the evaluator doesn't know
        assertEquals("#NAME?", value("=undefined*2"));
    }

    @Test
    public void dependentsUpdate() {
        sheet.setCellInput(0, 0, "1");
        sheet.setCellInput(0, 2, "=A1*2");
        sheet.setCellInput(0, 3, "=C1+1");
        other.setCellInput(0, 0, "=One!D1*10");
        sheet.setCellInput(0, 0, "5");
        assertEquals("10", sheet.getCellText(0, 2));
        assertEquals("11", sheet.getCellText(0, 3));
        assertEquals("110", other.getCellText(0, 0));
        // a formula replaced by a value no longer follows its old references
        sheet.setCellInput(0, 2, "7");
        sheet.setCellInput(0, 0, "6");
        assertEquals("8", sheet.getCellText(0, 3));
        // a pasted formula's relative references move with it
        sheet.pasteCell(1, 3, sheet.getCell(0, 3), 1, 0);
        assertEquals("=C2+1", sheet.getCellInput(1, 3));
        sheet.setCellInput(1, 2, "41");
        assertEquals("42", sheet.getCellText(1, 3));
    }
}
