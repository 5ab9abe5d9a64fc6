package com.tf.calc.doc;

import java.io.ByteArrayOutputStream;

import org.apache.poi.ss.formula.function.FunctionMetadata;
import org.apache.poi.ss.formula.function.FunctionMetadataRegistry;

import com.tf.spreadsheet.filter.biff.FormulaExporter;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CVName;

/**
 * Parses the formula a user types (without its leading '=') into the project's expression form,
 * the BIFF8 tokens that CVFormulaImporter reads from files: numbers, strings, TRUE/FALSE, the
 * operators with Excel's precedence (comparison, &amp;, + -, * /, ^, unary - +, %), parentheses,
 * references (A1, $A$1, A1:B2, Sheet2!A1, 'My sheet'!A1:B2), defined names and functions. A
 * function or name the book doesn't know is kept as a name of its own (it evaluates to #NAME?).
 */
final class FormulaParser {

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
            int end = p;
            StringBuilder sb = new StringBuilder();
            while (true) {
                int next = text.indexOf('"', end + 1);
                if (next < 0) {
                    throw error();
                }
                sb.append(text, end + 1, next);
                if (next + 1 < text.length() && text.charAt(next + 1) == '"') {
                    sb.append('"');
                    end = next + 1;
                } else {
                    end = next;
                    break;
                }
            }
            String s = sb.toString();
            if (s.length() > 255) {
                throw error();
            }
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
            xti = book.getInternalXtiIndex(index);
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
        FunctionMetadata fn = FunctionMetadataRegistry.getFunctionByName(name.toUpperCase(java.util.Locale.US));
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
        } else if (args < fn.getMinParams() || args > fn.getMaxParams()) {
            throw error();
        } else if (fn.getMinParams() == fn.getMaxParams()) {
            out.write(0x41);
            writeShort(fn.getIndex());
        } else {
            out.write(0x42);
            out.write(args);
            writeShort(fn.getIndex());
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

    private void writeShort(int v) {
        out.write(v);
        out.write(v >> 8);
    }

    /**
     * A copy of the expression with its relative references moved by the rows and columns (a
     * formula pasted elsewhere); a reference moved off the sheet becomes #REF!.
     */
    static byte[] shift(byte[] expr, int dRow, int dCol) {
        byte[] e = expr.clone();
        int end = FormulaExporter.getTokenEnd(e);
        int p = 0;
        while (p < end) {
            int ptg = e[p++] & 0xff;
            int base = ptg < 0x20 ? ptg : (ptg & 0x1f) | 0x20;
            int at = base == 0x3A || base == 0x3B ? p + 2 : p;
            boolean ok = true;
            if (base == 0x24 || base == 0x3A) {
                ok = move(e, at, at + 2, dRow, dCol);
            } else if (base == 0x25 || base == 0x3B) {
                ok = move(e, at, at + 4, dRow, dCol) & move(e, at + 2, at + 6, dRow, dCol);
            }
            if (!ok) {
                e[p - 1] = (byte) (ptg + (base >= 0x3A ? 2 : 6)); // Ref, Area, Ref3d, Area3d -> their Err tokens
            }
            p += FormulaExporter.getTokenSize(e, p, ptg);
        }
        return e;
    }

    private static boolean move(byte[] e, int rowAt, int colAt, int dRow, int dCol) {
        int row = (e[rowAt] & 0xff) | ((e[rowAt + 1] & 0xff) << 8);
        int col = (e[colAt] & 0xff) | ((e[colAt + 1] & 0xff) << 8);
        if ((col & 0x8000) != 0) {
            row += dRow;
        }
        if ((col & 0x4000) != 0) {
            col = (col & 0xc000) | ((col & 0xff) + dCol);
        }
        e[rowAt] = (byte) row;
        e[rowAt + 1] = (byte) (row >> 8);
        e[colAt] = (byte) col;
        e[colAt + 1] = (byte) (col >> 8);
        return row >= 0 && row <= 0xFFFF && (col & 0x3fff) <= 0xff;
    }

    /**
     * The formula as the user types it, without its '=' (e.g. "A1+B1*2").
     */
    static String toText(byte[] expr, CVSheet sheet) {
        CVBook book = sheet.getBook();
        java.util.ArrayList<String> stack = new java.util.ArrayList<String>();
        int end = FormulaExporter.getTokenEnd(expr);
        int p = 0;
        while (p < end) {
            int ptg = expr[p++] & 0xff;
            int base = ptg < 0x20 ? ptg : (ptg & 0x1f) | 0x20;
            String t;
            if (base >= 0x03 && base <= 0x11) {
                String b = stack.remove(stack.size() - 1);
                String a = stack.remove(stack.size() - 1);
                t = a + new String[] { "+", "-", "*", "/", "^", "&", "<", "<=", "=", ">=", ">", "<>", " ", ",", ":" }[base - 3] + b;
            } else if (base == 0x12 || base == 0x13) {
                t = (base == 0x12 ? "+" : "-") + stack.remove(stack.size() - 1);
            } else if (base == 0x14) {
                t = stack.remove(stack.size() - 1) + "%";
            } else if (base == 0x15) {
                t = "(" + stack.remove(stack.size() - 1) + ")";
            } else if (base == 0x16) {
                t = "";
            } else if (base == 0x17) {
                int cch = expr[p] & 0xff;
                boolean wide = (expr[p + 1] & 1) != 0;
                StringBuilder sb = new StringBuilder("\"");
                for (int i = 0; i < cch; i++) {
                    char c = wide ? (char) readShort(expr, p + 2 + 2 * i) : (char) (expr[p + 2 + i] & 0xff);
                    sb.append(c == '"' ? "\"\"" : String.valueOf(c));
                }
                t = sb.append('"').toString();
            } else if (base == 0x19) {
                t = (expr[p] & 0x10) != 0 ? "SUM(" + stack.remove(stack.size() - 1) + ")" : null;
            } else if (base == 0x1C) {
                t = com.tf.cvcalc.doc.CVCell.getErrorText(expr[p] & 0xff);
            } else if (base == 0x1D) {
                t = expr[p] != 0 ? "TRUE" : "FALSE";
            } else if (base == 0x1E) {
                t = Integer.toString(readShort(expr, p));
            } else if (base == 0x1F) {
                long bits = 0;
                for (int i = 7; i >= 0; i--) {
                    bits = (bits << 8) | (expr[p + i] & 0xff);
                }
                t = Double.toString(Double.longBitsToDouble(bits));
            } else if (base == 0x21 || base == 0x22) {
                int iftab = readShort(expr, base == 0x22 ? p + 1 : p) & 0x7fff;
                FunctionMetadata fn = FunctionMetadataRegistry.getFunctionByIndex(iftab);
                int args = base == 0x22 ? expr[p] & 0x7f : fn != null ? fn.getMinParams() : 0;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < args; i++) {
                    String arg = stack.remove(stack.size() - 1);
                    sb.insert(0, i < args - 1 ? "," + arg : arg);
                }
                String name = fn != null ? fn.getName() : "";
                if (iftab == 255) {
                    String list = sb.toString();
                    int comma = list.indexOf(',');
                    name = comma < 0 ? list : list.substring(0, comma);
                    sb = new StringBuilder(comma < 0 ? "" : list.substring(comma + 1));
                }
                t = name + "(" + sb + ")";
            } else if (base == 0x23) {
                com.tf.spreadsheet.doc.CVName name = book.getName(readShort(expr, p) - 1);
                t = name != null ? name.getName() : "#NAME?";
            } else if (base == 0x39) {
                com.tf.spreadsheet.doc.CVXTI xti = book.m_xtiMgr.get(readShort(expr, p));
                com.tf.spreadsheet.doc.CVSupBook sup = xti != null ? book.m_SupBookMgr.get(xti.getIndexSupBook()) : null;
                com.tf.spreadsheet.doc.CVExternName name = sup != null ? sup.getExternTabMgr().get(readShort(expr, p + 2) - 1) : null;
                t = name != null ? name.getName() : "#NAME?";
            } else if (base == 0x24 || base == 0x25 || base == 0x3A || base == 0x3B) {
                int at = base >= 0x3A ? p + 2 : p;
                t = base == 0x24 || base == 0x3A ? cellText(expr, at, at + 2)
                        : cellText(expr, at, at + 4) + ":" + cellText(expr, at + 2, at + 6);
                if (base >= 0x3A) {
                    int index = new com.tf.spreadsheet.doc.CVRange3D(readShort(expr, p), 0, 0, 0, 0).getFirstSheetIndex(book);
                    String sheetName = index >= 0 && index < book.getSheetCount() ? book.getSheet(index).getName() : "#REF";
                    t = (sheetName.matches("\\w+") ? sheetName : "'" + sheetName + "'") + "!" + t;
                }
            } else {
                t = "#REF!";
            }
            if (t != null) {
                stack.add(t);
            }
            p += FormulaExporter.getTokenSize(expr, p, ptg);
        }
        return stack.isEmpty() ? "" : stack.get(stack.size() - 1);
    }

    private static String cellText(byte[] e, int rowAt, int colAt) {
        int row = readShort(e, rowAt), col = readShort(e, colAt);
        int c = col & 0xff;
        String letters = c < 26 ? "" + (char) ('A' + c) : "" + (char) ('A' + c / 26 - 1) + (char) ('A' + c % 26);
        return ((col & 0x4000) != 0 ? "" : "$") + letters + ((col & 0x8000) != 0 ? "" : "$") + (row + 1);
    }

    private static int readShort(byte[] data, int p) {
        return (data[p] & 0xff) | ((data[p + 1] & 0xff) << 8);
    }
}
