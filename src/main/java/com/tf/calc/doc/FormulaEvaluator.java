package com.tf.calc.doc;

import java.util.ArrayList;
import java.util.List;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVCell;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CVName;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.CVRange3D;
import com.tf.spreadsheet.doc.ICell;
import com.tf.spreadsheet.filter.biff.FormulaExporter;

/**
 * Evaluates a formula in the project's expression form (BIFF8 tokens) for display: constants,
 * the arithmetic, text and comparison operators, references and ranges of this and other
 * sheets, defined names and the functions SUM, AVERAGE, MIN, MAX, COUNT, IF and ABS. Any other
 * function gives #NAME?; a value of the wrong kind #VALUE!; a division by zero #DIV/0!.
 */
final class FormulaEvaluator {

    static final int NULL = 0x00, DIV0 = 0x07, VALUE = 0x0F, REF = 0x17, NAME = 0x1D, NUM = 0x24;

    /** An error value on the stack. */
    private static final class Err {
        final int code;

        Err(int code) {
            this.code = code;
        }
    }

    /** A range of a sheet on the stack. */
    private static final class Area {
        final CVSheet sheet;
        final CVRange range;

        Area(CVSheet sheet, CVRange range) {
            this.sheet = sheet;
            this.range = range;
        }
    }

    private FormulaEvaluator() {
    }

    /**
     * Evaluates the formula of the cell and keeps the result as the cell's value.
     */
    static void calculate(CVSheet sheet, int row, int col) {
        CVCell cell = sheet.getCell(row, col);
        if (cell == null || !cell.isFormula()) {
            return;
        }
        Object v;
        try {
            v = value(evaluate(sheet, cell.getFormula(), 0));
        } catch (RuntimeException e) {
            v = new Err(VALUE);
        }
        if (v instanceof Double) {
            double d = (Double) v;
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                cell.setError(NUM);
            } else {
                cell.setNumber(d);
            }
        } else if (v instanceof String) {
            cell.setText((String) v, null);
        } else if (v instanceof Boolean) {
            cell.setBoolean((Boolean) v);
        } else {
            cell.setError(((Err) v).code);
        }
    }

    private static Object evaluate(CVSheet sheet, byte[] expr, int depth) {
        if (expr == null || depth > 32) {
            return new Err(NAME);
        }
        CVBook book = sheet.getBook();
        List<Object> stack = new ArrayList<Object>();
        int p = 0;
        int end = tokenEnd(expr);
        while (p < end) {
            int ptg = expr[p++] & 0xff;
            int base = ptg < 0x20 ? ptg : (ptg & 0x1f) | 0x20;
            int next = p + FormulaExporter.getTokenSize(expr, p, ptg);
            switch (base) {
            case 0x12: // unary plus, parentheses
            case 0x15:
                break;
            case 0x13:
                push(stack, negate(pop(stack)));
                break;
            case 0x14:
                Object v = number(value(pop(stack)));
                push(stack, v instanceof Double ? (Object) ((Double) v / 100) : v);
                break;
            case 0x16: // missing argument
                push(stack, Double.valueOf(0));
                break;
            case 0x17:
                int cch = expr[p] & 0xff;
                boolean wide = (expr[p + 1] & 1) != 0;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < cch; i++) {
                    sb.append(wide ? (char) readShort(expr, p + 2 + 2 * i) : (char) (expr[p + 2 + i] & 0xff));
                }
                push(stack, sb.toString());
                break;
            case 0x19: // attributes: only SUM of one argument computes
                if ((expr[p] & 0x10) != 0) {
                    push(stack, function(4, new Object[] { pop(stack) }));
                }
                break;
            case 0x1C:
                push(stack, new Err(expr[p] & 0xff));
                break;
            case 0x1D:
                push(stack, Boolean.valueOf(expr[p] != 0));
                break;
            case 0x1E:
                push(stack, Double.valueOf(readShort(expr, p)));
                break;
            case 0x1F:
                long bits = 0;
                for (int i = 7; i >= 0; i--) {
                    bits = (bits << 8) | (expr[p + i] & 0xff);
                }
                push(stack, Double.longBitsToDouble(bits));
                break;
            case 0x21: // a function of fixed arguments: ABS is the one known
                if ((readShort(expr, p) & 0x7fff) != 24) {
                    return new Err(NAME);
                }
                push(stack, function(24, new Object[] { pop(stack) }));
                break;
            case 0x22:
                int args = expr[p] & 0x7f;
                int iftab = readShort(expr, p + 1) & 0x7fff;
                Object[] values = new Object[args];
                for (int i = args - 1; i >= 0; i--) {
                    values[i] = pop(stack);
                }
                push(stack, iftab == 255 ? new Err(NAME) : function(iftab, values));
                break;
            case 0x23:
                CVName name = book.getName(readShort(expr, p) - 1);
                push(stack, name == null ? new Err(NAME) : evaluate(sheet, name.getFormula(), depth + 1));
                break;
            case 0x24:
                push(stack, new Area(sheet, cell(expr, p, p + 2)));
                break;
            case 0x25:
                push(stack, new Area(sheet, area(expr, p)));
                break;
            case 0x3A:
            case 0x3B:
                CVRange r = base == 0x3A ? cell(expr, p + 2, p + 4) : area(expr, p + 2);
                int index = new CVRange3D(readShort(expr, p), 0, 0, 0, 0).getFirstSheetIndex(book);
                push(stack, index < 0 || index >= book.getSheetCount() ? new Err(REF) : new Area(book.getSheet(index), r));
                break;
            case 0x39: // a function of an add-in or another book
                push(stack, new Err(NAME));
                break;
            case 0x2A:
            case 0x2B:
            case 0x3C:
            case 0x3D:
                push(stack, new Err(REF));
                break;
            default:
                if (base >= 0x03 && base <= 0x0E) {
                    Object b = pop(stack);
                    push(stack, binary(base, pop(stack), b));
                    break;
                }
                return new Err(VALUE);
            }
            p = next;
        }
        return stack.size() == 1 ? stack.get(0) : new Err(VALUE);
    }

    private static void push(List<Object> stack, Object v) {
        stack.add(v);
    }

    private static Object pop(List<Object> stack) {
        return stack.remove(stack.size() - 1);
    }

    private static Object binary(int op, Object a, Object b) {
        a = value(a);
        b = value(b);
        if (a instanceof Err) {
            return a;
        }
        if (b instanceof Err) {
            return b;
        }
        if (op == 0x08) {
            return text(a) + text(b);
        }
        if (op >= 0x09 && op <= 0x0E) {
            int cmp;
            if (a instanceof String || b instanceof String) {
                cmp = text(a).compareToIgnoreCase(text(b));
            } else {
                cmp = Double.compare((Double) number(a), (Double) number(b));
            }
            switch (op) {
            case 0x09:
                return cmp < 0;
            case 0x0A:
                return cmp <= 0;
            case 0x0B:
                return cmp == 0;
            case 0x0C:
                return cmp >= 0;
            case 0x0D:
                return cmp > 0;
            default:
                return cmp != 0;
            }
        }
        Object na = number(a), nb = number(b);
        if (na instanceof Err) {
            return na;
        }
        if (nb instanceof Err) {
            return nb;
        }
        double x = (Double) na, y = (Double) nb;
        switch (op) {
        case 0x03:
            return x + y;
        case 0x04:
            return x - y;
        case 0x05:
            return x * y;
        case 0x06:
            return y == 0 ? new Err(DIV0) : (Object) (x / y);
        case 0x07:
            return Math.pow(x, y);
        default:
            return new Err(VALUE);
        }
    }

    private static Object negate(Object v) {
        v = number(value(v));
        return v instanceof Double ? (Object) (-(Double) v) : v;
    }

    /**
     * The value of a cell reference (blank is 0); a range of several cells is #VALUE!.
     */
    private static Object value(Object v) {
        if (!(v instanceof Area)) {
            return v;
        }
        Area a = (Area) v;
        if (a.range.getRow1() != a.range.getRow2() || a.range.getCol1() != a.range.getCol2()) {
            return new Err(VALUE);
        }
        return cellValue(a.sheet.getCell(a.range.getRow1(), a.range.getCol1()));
    }

    private static Object cellValue(ICell c) {
        if (c == null) {
            return Double.valueOf(0);
        }
        switch (c.getCellType()) {
        case ICell.TYPE_NUMBER:
            return c.getNumberValue();
        case ICell.TYPE_TEXT:
            return c.getTextValue();
        case ICell.TYPE_BOOLEAN:
            return c.getBooleanValue();
        case ICell.TYPE_ERROR:
            return new Err(c.getErrorCode());
        default:
            return Double.valueOf(0);
        }
    }

    private static Object number(Object v) {
        if (v instanceof Boolean) {
            return (Boolean) v ? 1.0 : 0.0;
        }
        if (v instanceof String) {
            try {
                return Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return new Err(VALUE);
            }
        }
        return v;
    }

    private static String text(Object v) {
        if (v instanceof Double) {
            double d = (Double) v;
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d);
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? "TRUE" : "FALSE";
        }
        return String.valueOf(v);
    }

    private static Object function(int iftab, Object[] args) {
        if (iftab == 1) { // IF
            if (args.length < 2) {
                return new Err(VALUE);
            }
            Object c = number(value(args[0]));
            if (c instanceof Err) {
                return c;
            }
            return (Double) c != 0 ? value(args[1]) : args.length > 2 ? value(args[2]) : Boolean.FALSE;
        }
        if (iftab == 24) { // ABS
            Object v = number(value(args[0]));
            return v instanceof Double ? (Object) Math.abs((Double) v) : v;
        }
        if (iftab != 0 && (iftab < 4 || iftab > 7)) {
            return new Err(NAME);
        }
        double sum = 0, min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
        int count = 0;
        for (Object arg : args) {
            List<Object> values = new ArrayList<Object>();
            if (arg instanceof Area) {
                Area a = (Area) arg;
                for (int r = a.range.getRow1(); r <= a.range.getRow2(); r++) {
                    for (int c = a.range.getCol1(); c <= a.range.getCol2(); c++) {
                        ICell cell = a.sheet.getCell(r, c);
                        if (cell != null && (cell.getCellType() == ICell.TYPE_NUMBER || cell.getCellType() == ICell.TYPE_ERROR)) {
                            values.add(cellValue(cell));
                        }
                    }
                }
            } else {
                values.add(number(arg));
            }
            for (Object v : values) {
                if (v instanceof Err) {
                    if (iftab == 0) {
                        continue;
                    }
                    return v;
                }
                double d = (Double) v;
                sum += d;
                min = Math.min(min, d);
                max = Math.max(max, d);
                count++;
            }
        }
        switch (iftab) {
        case 0:
            return (double) count;
        case 4:
            return sum;
        case 5:
            return count == 0 ? new Err(DIV0) : (Object) (sum / count);
        case 6:
            return count == 0 ? 0.0 : min;
        default:
            return count == 0 ? 0.0 : max;
        }
    }

    /**
     * The cells that the formula refers to, each {sheet index, row1, col1, row2, col2}, with
     * those of the defined names it uses.
     */
    static int[][] getReferences(CVSheet sheet, byte[] expr) {
        List<int[]> refs = new ArrayList<int[]>();
        addReferences(sheet, expr, refs, 0);
        return refs.toArray(new int[refs.size()][]);
    }

    private static void addReferences(CVSheet sheet, byte[] expr, List<int[]> refs, int depth) {
        if (expr == null || depth > 32) {
            return;
        }
        CVBook book = sheet.getBook();
        int p = 0;
        int end = tokenEnd(expr);
        while (p < end) {
            int ptg = expr[p++] & 0xff;
            int base = ptg < 0x20 ? ptg : (ptg & 0x1f) | 0x20;
            CVRange r = null;
            int index = sheet.getSheetIndex();
            if (base == 0x24) {
                r = cell(expr, p, p + 2);
            } else if (base == 0x25) {
                r = area(expr, p);
            } else if (base == 0x3A || base == 0x3B) {
                r = base == 0x3A ? cell(expr, p + 2, p + 4) : area(expr, p + 2);
                index = new CVRange3D(readShort(expr, p), 0, 0, 0, 0).getFirstSheetIndex(book);
            } else if (base == 0x23) {
                CVName name = book.getName(readShort(expr, p) - 1);
                if (name != null) {
                    addReferences(sheet, name.getFormula(), refs, depth + 1);
                }
            }
            if (r != null) {
                refs.add(new int[] { index, r.getRow1(), r.getCol1(), r.getRow2(), r.getCol2() });
            }
            p += FormulaExporter.getTokenSize(expr, p, ptg);
        }
    }

    private static int tokenEnd(byte[] expr) {
        return FormulaExporter.getTokenEnd(expr);
    }

    private static CVRange cell(byte[] expr, int rowAt, int colAt) {
        int row = readShort(expr, rowAt), col = readShort(expr, colAt) & 0xff;
        return new CVRange(row, col, row, col);
    }

    private static CVRange area(byte[] expr, int p) {
        return new CVRange(readShort(expr, p), readShort(expr, p + 4) & 0xff, readShort(expr, p + 2),
                readShort(expr, p + 6) & 0xff);
    }

    private static int readShort(byte[] data, int p) {
        return (data[p] & 0xff) | ((data[p + 1] & 0xff) << 8);
    }
}
