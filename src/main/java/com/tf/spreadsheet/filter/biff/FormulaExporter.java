package com.tf.spreadsheet.filter.biff;

import java.io.ByteArrayOutputStream;

import com.tf.spreadsheet.doc.ABook;

/**
 * Writes a formula of the model (the project's expression form, BIFF8 tokens followed by the
 * data of their array constants) as the parsed expression (rgce) of a record. In BIFF8 the tokens
 * stay as they are; external names and 3-D references go through writeNameX, writePtgRef3d and
 * writePtgArea3d, which subclasses override to point them at lists of their own. With biff7 the
 * tokens are written in their BIFF5/7 form (references with the relative flags in the row and a
 * one-byte column, strings of single bytes, names with their reserved bytes).
 *
 * For the overridable writers the token's data is read as: NameX: ixti (short), name index
 * (short, 0-based); Ref3d: ixti, then the cell twice (ints); Area3d: ixti, then the first row's
 * first and last cell, the last row's first and last cell (ints). A cell int holds the row in its
 * low 16 bits and the column with the relative flags (0x4000 column, 0x8000 row) in its high 16.
 */
public class FormulaExporter {

    protected final ABook book;

    private final boolean biff7;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private byte[] in;

    private int pos;

    private int tokenLength;

    public FormulaExporter(boolean biff7, ABook book) {
        this.biff7 = biff7;
        this.book = book;
    }

    public final ABook getBook() {
        return book;
    }

    /**
     * The formula's tokens in the file's form followed by the data of its array constants; the
     * tokens take getTokenLength() bytes (the record's cce).
     */
    public final byte[] export(byte[] expr) throws Exception {
        out.reset();
        int end = getTokenEnd(expr);
        int p = 0;
        while (p < end) {
            int ptg = expr[p++] & 0xff;
            int size = getTokenSize(expr, p, ptg);
            int base = ptg < 0x20 ? ptg : (ptg & 0x1f) | 0x20;
            out.write(ptg);
            if (base == 0x39) {
                in = new byte[] { expr[p], expr[p + 1], (byte) (readShort(expr, p + 2) - 1), (byte) ((readShort(expr, p + 2) - 1) >> 8) };
                pos = 0;
                writeNameX();
            } else if (base == 0x3A) {
                in = new byte[10];
                copy(expr, p, 0, 2);
                cellInt(expr, p + 2, p + 4, 2);
                cellInt(expr, p + 2, p + 4, 6);
                pos = 0;
                writePtgRef3d();
            } else if (base == 0x3B) {
                in = new byte[18];
                copy(expr, p, 0, 2);
                cellInt(expr, p + 2, p + 6, 2);
                cellInt(expr, p + 2, p + 8, 6);
                cellInt(expr, p + 4, p + 6, 10);
                cellInt(expr, p + 4, p + 8, 14);
                pos = 0;
                writePtgArea3d();
            } else if (biff7 && (base == 0x24 || base == 0x2C || base == 0x2A)) {
                write7(readShort(expr, p), readShort(expr, p + 2), true);
            } else if (biff7 && (base == 0x25 || base == 0x2D || base == 0x2B)) {
                write7(readShort(expr, p), readShort(expr, p + 4), false);
                write7(readShort(expr, p + 2), readShort(expr, p + 6), false);
                out.write(readShort(expr, p + 4));
                out.write(readShort(expr, p + 6));
            } else if (biff7 && ptg == 0x17) {
                int cch = expr[p] & 0xff;
                boolean wide = (expr[p + 1] & 1) != 0;
                out.write(cch);
                for (int i = 0; i < cch; i++) {
                    out.write(wide ? readShort(expr, p + 2 + 2 * i) : expr[p + 2 + i]);
                }
            } else if (biff7 && base == 0x23) {
                out.write(expr, p, 2);
                out.write(new byte[12], 0, 12);
            } else {
                out.write(expr, p, size);
            }
            p += size;
        }
        tokenLength = out.size();
        out.write(expr, end, expr.length - end);
        return out.toByteArray();
    }

    /**
     * The length of the tokens that the last export wrote.
     */
    public final int getTokenLength() {
        return tokenLength;
    }

    private void copy(byte[] expr, int from, int to, int length) {
        System.arraycopy(expr, from, in, to, length);
    }

    private void cellInt(byte[] expr, int rowAt, int colAt, int to) {
        in[to] = expr[rowAt];
        in[to + 1] = expr[rowAt + 1];
        in[to + 2] = expr[colAt];
        in[to + 3] = expr[colAt + 1];
    }

    private void write7(int row, int col, boolean withCol) {
        int rw = (row & 0x3fff) | (col & 0xc000);
        out.write(rw);
        out.write(rw >> 8);
        if (withCol) {
            out.write(col);
        }
    }

    protected final int readShort() {
        int v = readShort(in, pos);
        pos += 2;
        return (short) v;
    }

    protected final int readInt() {
        int v = readShort(in, pos) | (readShort(in, pos + 2) << 16);
        pos += 4;
        return v;
    }

    /**
     * Whether the row of a cell int is relative.
     */
    protected final boolean isRelative(int ref) {
        return (ref & 0x80000000) != 0;
    }

    protected final void write(short v) {
        out.write(v);
        out.write(v >> 8);
    }

    protected final void write(int v) {
        write((short) v);
        write((short) (v >> 16));
    }

    /**
     * Writes the cell ref1 (ref2 is the same cell for a one-cell reference) with rowRelative1 as
     * its row's relative flag: BIFF8 row and column, BIFF5/7 row with the flags and a one-byte
     * column.
     */
    protected final void write(int ref1, int ref2, boolean rowRelative1, boolean rowRelative2) {
        int col = ((ref1 >>> 16) & 0x7fff) | (rowRelative1 ? 0x8000 : 0);
        if (biff7) {
            write7(ref1 & 0xffff, col, true);
        } else {
            write((short) ref1);
            write((short) col);
        }
    }

    /**
     * Writes an area from the corners of its first row (first, last column) and of its last row,
     * with the rows' relative flags.
     */
    protected final void write(int first1, int last1, boolean rowRelative1, boolean lastRelative1, int first2,
            int last2, boolean rowRelative2, boolean lastRelative2) {
        int col1 = ((first1 >>> 16) & 0x7fff) | (rowRelative1 ? 0x8000 : 0);
        int col2 = ((last2 >>> 16) & 0x7fff) | (rowRelative2 ? 0x8000 : 0);
        if (biff7) {
            write7(first1 & 0xffff, col1, false);
            write7(first2 & 0xffff, col2, false);
            out.write(col1);
            out.write(col2);
        } else {
            write((short) first1);
            write((short) first2);
            write((short) col1);
            write((short) col2);
        }
    }

    /**
     * BIFF8: ixti, the 1-based name index and a reserved short.
     */
    protected void writeNameX() throws Exception {
        write((short) readShort());
        write((short) (readShort() + 1));
        write((short) 0);
    }

    /**
     * BIFF8: ixti and the cell.
     */
    protected void writePtgRef3d() throws Exception {
        write((short) readShort());
        int ref1 = readInt();
        int ref2 = readInt();
        write(ref1, ref2, isRelative(ref1), isRelative(ref2));
    }

    /**
     * BIFF8: ixti and the area.
     */
    protected void writePtgArea3d() throws Exception {
        write((short) readShort());
        int first1 = readInt();
        int last1 = readInt();
        int first2 = readInt();
        int last2 = readInt();
        write(first1, last1, isRelative(first1), isRelative(last1), first2, last2, isRelative(last2),
                isRelative(last2));
    }

    /**
     * The size of a token's data after its ptg byte at p - 1.
     */
    public static int getTokenSize(byte[] expr, int p, int ptg) {
        return CVFormulaImporter.getTokenSize(expr, p, ptg);
    }

    /**
     * Where the tokens of an expression end and the data of its array constants begins.
     */
    public static int getTokenEnd(byte[] expr) {
        int p = 0;
        int arrays = 0;
        while (p < expr.length) {
            int ptg = expr[p++] & 0xff;
            if (ptg >= 0x20 && ((ptg & 0x1f) | 0x20) == 0x20) {
                arrays++;
            }
            p += getTokenSize(expr, p, ptg);
            if (arrays > 0 && skipArrays(expr, p, arrays) == expr.length) {
                return p;
            }
        }
        return Math.min(p, expr.length);
    }

    private static int skipArrays(byte[] expr, int p, int count) {
        try {
            for (int a = 0; a < count; a++) {
                int values = ((expr[p] & 0xff) + 1) * (readShort(expr, p + 1) + 1);
                p += 3;
                for (int i = 0; i < values; i++) {
                    int type = expr[p++] & 0xff;
                    p += type == 0x02 ? 3 + readShort(expr, p) * ((expr[p + 2] & 1) != 0 ? 2 : 1) : 8;
                }
            }
            return p;
        } catch (ArrayIndexOutOfBoundsException e) {
            return -1;
        }
    }

    private static int readShort(byte[] data, int p) {
        return (data[p] & 0xff) | ((data[p + 1] & 0xff) << 8);
    }
}
