package com.tf.calc.doc;

import java.io.ByteArrayOutputStream;

import com.tf.cvcalc.doc.CVBook;
import com.tf.spreadsheet.doc.CVName;
import com.tf.spreadsheet.doc.CVSupBook;
import com.tf.spreadsheet.doc.CVXTI;

/**
 * Parses the formula a user types (without its leading '=') into the project's expression form,
 * the BIFF8 tokens that CVFormulaImporter reads from files: numbers, strings, TRUE/FALSE, the
 * operators with Excel's precedence (comparison, &amp;, + -, * /, ^, unary - +, %), parentheses,
 * references (A1, $A$1, A1:B2, Sheet2!A1, 'My sheet'!A1:B2), defined names and functions. A
 * function or name the book doesn't know is kept as a name of its own (it evaluates to #NAME?).
 */
final class FormulaParser {

    /** Functions: name, BIFF function index, fixed argument count (-1 = variable). */
    private static final Object[][] FUNCTIONS = { { "COUNT", 0, -1 }, { "IF", 1, -1 }, { "SUM", 4, -1 },
            { "AVERAGE", 5, -1 }, { "MIN", 6, -1 }, { "MAX", 7, -1 }, { "ABS", 24, 1 } };

    private final String text;
    private final Sheet sheet;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private int p;

    private FormulaParser(String text, Sheet sheet) {
        this.text = text;
        this.sheet = sheet;
    }

    /**
     * @throws IllegalArgumentException if the text isn't a formula
     */
    static byte[] parse(String text, Sheet sheet) {
        FormulaParser parser = new FormulaParser(text, sheet);
        parser.comparison();
        parser.skipSpaces();
        if (parser.p < text.length()) {
            throw parser.error();
        }
        return parser.out.toByteArray();
    }

    private IllegalArgumentException error() {
        return new IllegalArgumentException("bad formula at " + p + ": " + text);
    }

    private void skipSpaces() {
        while (p < text.length() && text.charAt(p) == ' ') {
            p++;
        }
    }

    private boolean accept(String s) {
        skipSpaces();
        if (text.startsWith(s, p)) {
            p += s.length();
            return true;
        }
        return false;
    }

    private void comparison() {
        concat();
        while (true) {
            int ptg = accept("<>") ? 0x0E : accept("<=") ? 0x0A : accept(">=") ? 0x0C : accept("<") ? 0x09
                    : accept(">") ? 0x0D : accept("=") ? 0x0B : 0;
            if (ptg == 0) {
                return;
            }
            concat();
            out.write(ptg);
        }
    }

    private void concat() {
        additive();
        while (accept("&")) {
            additive();
            out.write(0x08);
        }
    }

    private void additive() {
        term();
        while (true) {
            int ptg = accept("+") ? 0x03 : accept("-") ? 0x04 : 0;
            if (ptg == 0) {
                return;
            }
            term();
            out.write(ptg);
        }
    }

    private void term() {
        power();
        while (true) {
            int ptg = accept("*") ? 0x05 : accept("/") ? 0x06 : 0;
            if (ptg == 0) {
                return;
            }
            power();
            out.write(ptg);
        }
    }

    private void power() {
        prefix();
        while (accept("^")) {
            prefix();
            out.write(0x07);
        }
    }

    private void prefix() {
        if (accept("-")) {
            prefix();
            out.write(0x13);
        } else if (accept("+")) {
            prefix();
            out.write(0x12);
        } else {
            primary();
            while (accept("%")) {
                out.write(0x14);
            }
        }
    }

    private void primary() {
        skipSpaces();
        if (p >= text.length()) {
            throw error();
        }
        char ch = text.charAt(p);
        if (accept("(")) {
            comparison();
            if (!accept(")")) {
                throw error();
            }
            out.write(0x15);
        } else if (ch == '"') {
            int end = text.indexOf('"', p + 1);
            if (end < 0) {
                throw error();
            }
            String s = text.substring(p + 1, end);
            p = end + 1;
            out.write(0x17);
            out.write(s.length());
            out.write(1);
            for (int i = 0; i < s.length(); i++) {
                writeShort(s.charAt(i));
            }
        } else if (Character.isDigit(ch) || ch == '.') {
            int start = p;
            while (p < text.length() && (Character.isDigit(text.charAt(p)) || text.charAt(p) == '.')) {
                p++;
            }
            if (p < text.length() && (text.charAt(p) == 'E' || text.charAt(p) == 'e')) {
                p++;
                if (p < text.length() && (text.charAt(p) == '+' || text.charAt(p) == '-')) {
                    p++;
                }
                while (p < text.length() && Character.isDigit(text.charAt(p))) {
                    p++;
                }
            }
            double d;
            try {
                d = Double.parseDouble(text.substring(start, p));
            } catch (NumberFormatException e) {
                throw error();
            }
            if (d == Math.rint(d) && d >= 0 && d <= 0xFFFF) {
                out.write(0x1E);
                writeShort((int) d);
            } else {
                out.write(0x1F);
                long bits = Double.doubleToLongBits(d);
                for (int i = 0; i < 8; i++) {
                    out.write((int) (bits >> (8 * i)));
                }
            }
        } else {
            nameOrReference();
        }
    }

    private void nameOrReference() {
        int start = p;
        String sheetName = null;
        if (text.charAt(p) == '\'') {
            int end = text.indexOf("'!", p + 1);
            if (end < 0) {
                throw error();
            }
            sheetName = text.substring(p + 1, end);
            p = end + 2;
        } else {
            String word = word();
            if (p < text.length() && text.charAt(p) == '!') {
                sheetName = word;
                p++;
            } else {
                p = start;
            }
        }
        int xti = -1;
        if (sheetName != null) {
            int index = -1;
            CVBook book = sheet.getBook();
            for (int i = 0; i < book.getSheetCount(); i++) {
                if (book.getSheet(i).getName().equalsIgnoreCase(sheetName)) {
                    index = i;
                }
            }
            if (index < 0) {
                throw error();
            }
            xti = getInternalXti(book, index);
        }
        int[] ref1 = cellRef();
        if (ref1 != null) {
            int save = p;
            int[] ref2 = accept(":") ? cellRef() : null;
            if (ref2 == null) {
                p = save;
                out.write(xti < 0 ? 0x44 : 0x5A);
                if (xti >= 0) {
                    writeShort(xti);
                }
                writeShort(ref1[0]);
                writeShort(ref1[1]);
            } else {
                out.write(xti < 0 ? 0x25 : 0x3B);
                if (xti >= 0) {
                    writeShort(xti);
                }
                writeShort(ref1[0]);
                writeShort(ref2[0]);
                writeShort(ref1[1]);
                writeShort(ref2[1]);
            }
            return;
        }
        if (sheetName != null) {
            throw error();
        }
        String word = word();
        if (word.length() == 0) {
            throw error();
        }
        if (word.equalsIgnoreCase("TRUE") || word.equalsIgnoreCase("FALSE")) {
            out.write(0x1D);
            out.write(word.equalsIgnoreCase("TRUE") ? 1 : 0);
            return;
        }
        if (accept("(")) {
            function(word);
            return;
        }
        out.write(0x43);
        writeShort(getNameIndex(word) + 1);
        writeShort(0);
    }

    private void function(String name) {
        Object[] fn = null;
        for (Object[] f : FUNCTIONS) {
            if (((String) f[0]).equalsIgnoreCase(name)) {
                fn = f;
            }
        }
        if (fn == null) {
            // a function the book doesn't know: its name first, then the arguments
            out.write(0x23);
            writeShort(getNameIndex(name) + 1);
            writeShort(0);
        }
        int args = 0;
        if (!accept(")")) {
            do {
                comparison();
                args++;
            } while (accept(","));
            if (!accept(")")) {
                throw error();
            }
        }
        if (fn == null) {
            out.write(0x42);
            out.write(args + 1);
            writeShort(255);
        } else if ((Integer) fn[2] >= 0) {
            if (args != (Integer) fn[2]) {
                throw error();
            }
            out.write(0x41);
            writeShort((Integer) fn[1]);
        } else {
            out.write(0x42);
            out.write(args);
            writeShort((Integer) fn[1]);
        }
    }

    private String word() {
        int start = p;
        while (p < text.length() && (Character.isLetterOrDigit(text.charAt(p)) || text.charAt(p) == '_'
                || text.charAt(p) == '.')) {
            p++;
        }
        return text.substring(start, p);
    }

    /**
     * Reads a cell reference at p: {row with the relative flags, column}; null (p unchanged) if
     * there is none. BIFF8 keeps "row relative" in bit 15 and "column relative" in bit 14 of the
     * column.
     */
    private int[] cellRef() {
        skipSpaces();
        int start = p;
        boolean colAbs = accept("$");
        int col = 0;
        int letters = 0;
        while (p < text.length() && Character.isLetter(text.charAt(p)) && letters < 3) {
            col = col * 26 + Character.toUpperCase(text.charAt(p)) - 'A' + 1;
            p++;
            letters++;
        }
        boolean rowAbs = p < text.length() && text.charAt(p) == '$';
        if (rowAbs) {
            p++;
        }
        int digits = p;
        while (p < text.length() && Character.isDigit(text.charAt(p))) {
            p++;
        }
        boolean followed = p < text.length() && (Character.isLetterOrDigit(text.charAt(p)) || text.charAt(p) == '('
                || text.charAt(p) == '_');
        if (letters == 0 || digits == p || followed || col > 256 || p - digits > 5) {
            p = start;
            return null;
        }
        int row = Integer.parseInt(text.substring(digits, p)) - 1;
        if (row < 0 || row > 65535) {
            p = start;
            return null;
        }
        return new int[] { row, (col - 1) | (rowAbs ? 0 : 0x8000) | (colAbs ? 0 : 0x4000) };
    }

    /**
     * The index of the defined name (global or of this sheet); a name the book lacks is added
     * without a formula.
     */
    private int getNameIndex(String name) {
        CVBook book = sheet.getBook();
        CVName found = book.getName(name, sheet.getSheetIndex());
        for (int i = 0; i < book.getNameCount(); i++) {
            if (book.getName(i) == found && found != null) {
                return i;
            }
        }
        return book.addName(new CVName(name, null, -1, false));
    }

    /**
     * The XTI entry that refers to the sheet of this book, added (with the book's own SUPBOOK)
     * if missing.
     */
    static int getInternalXti(CVBook book, int sheetIndex) {
        int sup = -1;
        for (int i = 0; i < book.m_SupBookMgr.getCount(); i++) {
            if (book.m_SupBookMgr.get(i).isInternalReference()) {
                sup = i;
                break;
            }
        }
        if (sup < 0) {
            sup = book.m_SupBookMgr.add(new CVSupBook(CVSupBook.INTERNAL, null));
        }
        CVXTI xti = new CVXTI(sup, sheetIndex, sheetIndex);
        for (int i = 0; i < book.m_xtiMgr.getCount(); i++) {
            if (xti.equals(book.m_xtiMgr.get(i))) {
                return i;
            }
        }
        return book.m_xtiMgr.add(xti);
    }

    private void writeShort(int v) {
        out.write(v);
        out.write(v >> 8);
    }
}
