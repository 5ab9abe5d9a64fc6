package com.tf.spreadsheet.filter.biff;

import com.tf.base.TFLog;
import com.tf.spreadsheet.doc.CVRange3D;

/**
 * Reads the parsed expression (rgce) of a BIFF8 formula into the project's expression form: the
 * BIFF8 tokens followed by the data of their array constants. Each token is checked to be known
 * and to lie inside the data; an expression that fails is dropped (null) and the cell keeps only
 * its cached value. BIFF5/7 tokens are turned into their BIFF8 form (3-D references and
 * external names against the book's XTI list).
 */
public final class CVFormulaImporter {

    private final IBiffRecordReader reader;

    public CVFormulaImporter(IBiffRecordReader reader) {
        this.reader = reader;
    }

    /**
     * Parses the expression that starts at data[off]. Its tokens take formulaLen + eofOffset bytes
     * (the formula's cce); the data of its array constants follows them, inside data[off, off +
     * len).
     *
     * @return the expression, or null if it can't be read
     */
    public byte[] getParsedExpr(byte[] data, int off, int len, int formulaLen, int eofOffset) {
        int cce = formulaLen + eofOffset;
        if (data == null || cce <= 0 || cce > len || off + len > data.length) {
            return null;
        }
        if (reader != null && reader.isBiff7()) {
            return fromBiff7(data, off, cce);
        }
        int end = off + cce;
        int extra = end;
        try {
            int p = off;
            while (p < end) {
                int ptg = data[p++] & 0xff;
                if (ptg >= 0x20 && ((ptg & 0x1f) | 0x20) == 0x20) {
                    // PtgArray: the values follow the tokens.
                    extra = skipArray(data, extra, off + len);
                }
                p += getTokenSize(data, p, ptg);
            }
            if (p != end || extra > off + len) {
                return null;
            }
        } catch (RuntimeException e) {
            TFLog.warn(TFLog.Category.CALC, "formula not read: " + e);
            return null;
        }
        byte[] expr = new byte[extra - off];
        System.arraycopy(data, off, expr, 0, expr.length);
        return expr;
    }

    /**
     * The BIFF8 form of BIFF5/7 tokens: references with a two-byte column that holds the relative
     * flags, strings with their option byte, names and 3-D references in their shorter form. The
     * attributes that only jump (if, choose, go to, skip, spaces) are left out, as their offsets
     * no longer fit; array constants and unknown tokens make the formula unreadable (null).
     */
    private byte[] fromBiff7(byte[] data, int off, int cce) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int p = off;
        int end = off + cce;
        try {
            while (p < end) {
                int ptg = data[p++] & 0xff;
                int base = ptg < 0x20 ? ptg : (ptg & 0x1f) | 0x20;
                int size;
                if (ptg == 0x17) {
                    int cch = data[p] & 0xff;
                    out.write(ptg);
                    out.write(cch);
                    out.write(0);
                    out.write(data, p + 1, cch);
                    size = 1 + cch;
                } else if (ptg == 0x19) {
                    if ((data[p] & 0x11) != 0) { // SUM, volatile
                        out.write(ptg);
                        out.write(data, p, 3);
                    }
                    size = 3 + ((data[p] & 0x04) != 0 ? (readShort(data, p + 1) + 1) * 2 : 0);
                } else if (base == 0x24 || base == 0x2A || base == 0x2C) {
                    out.write(ptg);
                    writeCell7(out, data, p, p + 2, true);
                    size = 3;
                } else if (base == 0x25 || base == 0x2B || base == 0x2D) {
                    out.write(ptg);
                    writeCell7(out, data, p, -1, false);
                    writeCell7(out, data, p + 2, -1, false);
                    writeCol7(out, data[p + 4], readShort(data, p));
                    writeCol7(out, data[p + 5], readShort(data, p + 2));
                    size = 6;
                } else if (base == 0x23) {
                    out.write(ptg);
                    out.write(data, p, 2);
                    out.write(0);
                    out.write(0);
                    size = 14;
                } else if (base == 0x39 || base == 0x3A || base == 0x3B || base == 0x3C || base == 0x3D) {
                    int ixals = (short) readShort(data, p);
                    int xti = ((BiffReader) reader).getXti7(ixals, readShort(data, p + 10));
                    if (xti < 0) {
                        return null;
                    }
                    out.write(ptg);
                    out.write(xti);
                    out.write(xti >> 8);
                    if (base == 0x39) {
                        out.write(data, p + 10, 2);
                        out.write(0);
                        out.write(0);
                        size = 24;
                    } else if (base == 0x3A || base == 0x3C) {
                        writeCell7(out, data, p + 14, p + 16, true);
                        size = 17;
                    } else {
                        writeCell7(out, data, p + 14, -1, false);
                        writeCell7(out, data, p + 16, -1, false);
                        writeCol7(out, data[p + 18], readShort(data, p + 14));
                        writeCol7(out, data[p + 19], readShort(data, p + 16));
                        size = 20;
                    }
                } else if (base == 0x20 || ptg == 0x18) {
                    return null;
                } else {
                    size = getTokenSize(data, p, ptg);
                    out.write(ptg);
                    out.write(data, p, size);
                }
                p += size;
            }
        } catch (RuntimeException e) {
            TFLog.warn(TFLog.Category.CALC, "formula not read: " + e);
            return null;
        }
        return p == end ? out.toByteArray() : null;
    }

    /**
     * The row of a BIFF5/7 reference (its relative flags in bits 14 and 15), then with withCol its
     * one-byte column at colAt with those flags.
     */
    private static void writeCell7(java.io.ByteArrayOutputStream out, byte[] data, int rowAt, int colAt,
            boolean withCol) {
        int rw = readShort(data, rowAt);
        out.write(rw);
        out.write((rw >> 8) & 0x3f);
        if (withCol) {
            writeCol7(out, data[colAt], rw);
        }
    }

    private static void writeCol7(java.io.ByteArrayOutputStream out, byte col, int rw) {
        out.write(col);
        out.write((rw >> 8) & 0xc0);
    }

    /**
     * The size of a token's data after its ptg byte at p - 1.
     */
    static int getTokenSize(byte[] data, int p, int ptg) {
        switch (ptg) {
        case 0x01: // PtgExp
        case 0x02: // PtgTbl
            return 4;
        case 0x17: // PtgStr
            return 2 + (data[p] & 0xff) * ((data[p + 1] & 1) != 0 ? 2 : 1);
        case 0x19: // PtgAttr
            int size = 3;
            if ((data[p] & 0x04) != 0) {
                size += (readShort(data, p + 1) + 1) * 2;
            }
            return size;
        case 0x1C: // PtgErr
        case 0x1D: // PtgBool
            return 1;
        case 0x1E: // PtgInt
            return 2;
        case 0x1F: // PtgNum
            return 8;
        default:
            break;
        }
        if (ptg >= 0x03 && ptg <= 0x16) {
            return 0;
        }
        if (ptg < 0x20) {
            throw new IllegalArgumentException("unknown token 0x" + Integer.toHexString(ptg));
        }
        switch ((ptg & 0x1f) | 0x20) {
        case 0x20: // PtgArray
            return 7;
        case 0x21: // PtgFunc
        case 0x29: // PtgMemFunc
            return 2;
        case 0x22: // PtgFuncVar
            return 3;
        case 0x23: // PtgName
        case 0x24: // PtgRef
        case 0x2A: // PtgRefErr
        case 0x2C: // PtgRefN
            return 4;
        case 0x26: // PtgMemArea
        case 0x27: // PtgMemErr
        case 0x28: // PtgMemNoMem
        case 0x39: // PtgNameX
        case 0x3A: // PtgRef3d
        case 0x3C: // PtgRefErr3d
            return 6;
        case 0x25: // PtgArea
        case 0x2B: // PtgAreaErr
        case 0x2D: // PtgAreaN
            return 8;
        case 0x3B: // PtgArea3d
        case 0x3D: // PtgAreaErr3d
            return 10;
        default:
            throw new IllegalArgumentException("unknown token 0x" + Integer.toHexString(ptg));
        }
    }

    /**
     * Skips an array constant's data at p: columns - 1 (byte), rows - 1 (short), then the values.
     */
    private static int skipArray(byte[] data, int p, int limit) {
        int count = ((data[p] & 0xff) + 1) * (readShort(data, p + 1) + 1);
        p += 3;
        for (int i = 0; i < count && p < limit; i++) {
            int type = data[p++] & 0xff;
            if (type == 0x02) {
                int cch = readShort(data, p);
                p += 3 + cch * ((data[p + 2] & 1) != 0 ? 2 : 1);
            } else {
                p += 8;
            }
        }
        return p;
    }

    /**
     * The range of an expression that is one 3-D reference or area (as a defined name's), else
     * null.
     */
    public static CVRange3D getRange3D(byte[] expr) {
        if (expr == null || expr.length == 0) {
            return null;
        }
        int base = ((expr[0] & 0xff) & 0x1f) | 0x20;
        if ((expr[0] & 0xff) < 0x20) {
            return null;
        }
        if (base == 0x3A && expr.length == 7) {
            int row = readShort(expr, 3);
            int col = readShort(expr, 5) & 0xff;
            return new CVRange3D(readShort(expr, 1), row, col, row, col);
        }
        if (base == 0x3B && expr.length == 11) {
            return new CVRange3D(readShort(expr, 1), readShort(expr, 3), readShort(expr, 7) & 0xff,
                    readShort(expr, 5), readShort(expr, 9) & 0xff);
        }
        return null;
    }

    static int readShort(byte[] data, int p) {
        return (data[p] & 0xff) | ((data[p + 1] & 0xff) << 8);
    }
}
