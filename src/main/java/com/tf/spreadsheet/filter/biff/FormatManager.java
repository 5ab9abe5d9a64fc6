package com.tf.spreadsheet.filter.biff;

import com.tf.spreadsheet.doc.format.CVPalette;
import com.tf.spreadsheet.doc.format.CellFormat;

/**
 * Turns the model's cell format values back into the codes of the XF records that Xf writes:
 * alignments, rotation, indent, border and pattern styles, and ARGB colours into indexes of the
 * default palette (the nearest colour).
 */
public final class FormatManager {

    private static final CVPalette PALETTE = new CVPalette();

    private final boolean biff7;

    public FormatManager(boolean biff7) {
        this.biff7 = biff7;
    }

    public boolean isBiff7() {
        return biff7;
    }

    /**
     * The BIFF border line style (0 none ... 13 slanted dash-dot) of the model's style, which keeps
     * the same codes; BIFF5/7 has 3 bits (0-7).
     */
    public short getBorderIndex(int style) {
        return (short) (style < 0 || style > (biff7 ? 7 : 13) ? 0 : style);
    }

    public static int getIndexHAlignment(int hAlign) {
        for (int code = 0; code < 8; code++) {
            if (com.tf.spreadsheet.filter.FormatManager.getHAlignment(code) == hAlign) {
                return code;
            }
        }
        return 0;
    }

    public static int getIndexVAlignment(int vAlign) {
        for (int code = 0; code < 5; code++) {
            if (com.tf.spreadsheet.filter.FormatManager.getVAlignment(code) == vAlign) {
                return code;
            }
        }
        return 2;
    }

    /**
     * The BIFF8 trot of the model's rotation: -1..-90 (clockwise) become 91..180.
     */
    public static int getRotation(int rotate) {
        return rotate < 0 && rotate >= -90 ? 90 - rotate : rotate == CellFormat.ROTATE_STACKED || rotate <= 90 ? rotate : 0;
    }

    /**
     * The index of the palette colour nearest to the ARGB colour (8-63; 64 for none).
     */
    public static int getPaletteIndex(int color) {
        int best = 8;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 8; i < 64; i++) {
            int c = PALETTE.getColor(i);
            long dr = ((c >> 16) & 0xff) - ((color >> 16) & 0xff);
            long dg = ((c >> 8) & 0xff) - ((color >> 8) & 0xff);
            long db = (c & 0xff) - (color & 0xff);
            long distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                best = i;
                bestDistance = distance;
            }
        }
        return best;
    }

    /**
     * The fill pattern (fls 0-18) of the model's, which keeps the same codes.
     */
    public static int getIndexPattern(int patternType) {
        return patternType & 0x3f;
    }

    public static int getIndent(short indent) {
        return indent & 0xf;
    }

    public static int getDiagGrbit(int diagGrbit) {
        return diagGrbit & 3;
    }
}
