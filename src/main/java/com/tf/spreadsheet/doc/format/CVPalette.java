package com.tf.spreadsheet.doc.format;

/**
 * The book's colour palette: BIFF colour indexes 0-7 are fixed, 8-63 come from the PALETTE record
 * or the default table; 64 and 0x7FFF mean the system's window text colour (black), 65 the window
 * background (white).
 */
public final class CVPalette {

    private static final int[] DEFAULT = { 0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00,
            0xFF00FF, 0x00FFFF, 0x800000, 0x008000, 0x000080, 0x808000, 0x800080, 0x008080, 0xC0C0C0,
            0x808080, 0x9999FF, 0x993366, 0xFFFFCC, 0xCCFFFF, 0x660066, 0xFF8080, 0x0066CC, 0xCCCCFF,
            0x000080, 0xFF00FF, 0xFFFF00, 0x00FFFF, 0x800080, 0x800000, 0x008080, 0x0000FF, 0x00CCFF,
            0xCCFFFF, 0xCCFFCC, 0xFFFF99, 0x99CCFF, 0xFF99CC, 0xCC99FF, 0xFFCC99, 0x3366FF, 0x33CCCC,
            0x99CC00, 0xFFCC00, 0xFF9900, 0xFF6600, 0x666699, 0x969696, 0x003366, 0x339966, 0x003300,
            0x333300, 0x993300, 0x993366, 0x333399, 0x333333 };

    private final int[] colors = new int[64];

    public CVPalette() {
        for (int i = 0; i < 8; i++) {
            colors[i] = 0xff000000 | DEFAULT[i];
        }
        for (int i = 8; i < 64; i++) {
            colors[i] = 0xff000000 | DEFAULT[i - 8];
        }
    }

    /**
     * Sets a colour of the palette from index 8 on.
     */
    public void setColor(int index, int rgb) {
        if (index >= 8 && index < 64) {
            colors[index] = 0xff000000 | rgb;
        }
    }

    /**
     * The ARGB colour of a BIFF colour index.
     */
    public int getColor(int index) {
        if (index >= 0 && index < 64) {
            return colors[index];
        }
        return index == 65 ? 0xffffffff : 0xff000000;
    }
}
