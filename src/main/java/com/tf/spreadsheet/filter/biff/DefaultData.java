package com.tf.spreadsheet.filter.biff;

/**
 * The XF records that every workbook holds before its cell formats: the Normal style (XF 0), the
 * fourteen outline styles (XF 1-14, written after their font index) and the five number styles
 * Comma, Comma [0], Currency, Currency [0] and Percent (XF 16-20). BIFF8 bodies are 20 bytes,
 * BIFF5/7 bodies 16 bytes (_V5).
 */
final class DefaultData {

    private DefaultData() {
    }

    static final byte[] NORMALSTYLE_XF = { 0, 0, 0, 0, (byte) 0xF5, (byte) 0xFF, 0x20, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, (byte) 0xC0, 0x20 };

    static final byte[] NORMALSTYLE_XF_V5 = { 0, 0, 0, 0, (byte) 0xF5, (byte) 0xFF, 0x20, 0, (byte) 0xC0, 0x20, 0, 0,
            0, 0, 0, 0 };

    static final byte[] OUTLINESTYLE_XF = { 0, 0, (byte) 0xF5, (byte) 0xFF, 0x20, 0, 0, (byte) 0xF4, 0, 0, 0, 0, 0,
            0, 0, 0, (byte) 0xC0, 0x20 };

    static final byte[] OUTLINESTYLE_XF_V5 = { 0, 0, (byte) 0xF5, (byte) 0xFF, 0x20, (byte) 0xF4, (byte) 0xC0, 0x20,
            0, 0, 0, 0, 0, 0 };

    static final byte[][] ADDITIONALSTYLE_XF = { style(0x2B, false), style(0x29, false), style(0x2C, false),
            style(0x2A, false), style(0x09, false) };

    static final byte[][] ADDITIONALSTYLE_XF_V5 = { style(0x2B, true), style(0x29, true), style(0x2C, true),
            style(0x2A, true), style(0x09, true) };

    private static byte[] style(int format, boolean v5) {
        byte[] b = new byte[v5 ? 16 : 20];
        b[0] = 1;
        b[2] = (byte) format;
        b[4] = (byte) 0xF5;
        b[5] = (byte) 0xFF;
        b[6] = 0x20;
        b[v5 ? 7 : 9] = (byte) 0xF8;
        b[v5 ? 8 : 18] = (byte) 0xC0;
        b[v5 ? 9 : 19] = 0x20;
        return b;
    }
}
