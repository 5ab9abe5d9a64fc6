/*
 * Writes the book's XF records, each with type 224, in a fixed sequence: one normal style,
 * fourteen outline styles, the first cell format, five additional styles from DefaultData, then
 * the remaining cell formats. That sequence puts the normal style at position 0, the outline
 * styles at 1 to 14, the first cell format at 15, the additional styles at 16 to 20, and cell
 * format i, for i of 1 or more, at 20 + i. getCellXf packs one CellFormat into option words whose
 * layout depends on isBiff7.
 */
package com.tf.spreadsheet.filter.biff;

import com.tf.spreadsheet.doc.ABook;
import com.tf.spreadsheet.doc.format.CellFormat;

import java.io.IOException;

public final class Xf {

    public FormatManager fmgr;

    public Xf(FormatManager fmgr) {
        this.fmgr = fmgr;
    }

    public final void write(RecordWriter out) throws IOException {
        {
            int i;

            // 224 = XF record
            out.writeHeader((short) 224);
            byte[] bData = fmgr.isBiff7() ? DefaultData.NORMALSTYLE_XF_V5 : DefaultData.NORMALSTYLE_XF;
            out.write(bData, bData.length);
            // Each XF is opened by writeHeader and ended by writeAll before the next header is
            // written.
            out.writeAll();

            //outline styles
            for (i = 0; i < 14; i++) {
                out.writeHeader((short) 224);

                // The first word is 1 for the first two outline styles, 2 for the next two and 0
                // for the other ten.
                if (i == 0 || i == 1) {
                    out.write((short) 1);
                } else if (i == 2 || i == 3) {
                    out.write((short) 2);
                } else {
                    out.write((short) 0);
                }

                bData = fmgr.isBiff7() ? DefaultData.OUTLINESTYLE_XF_V5 : DefaultData.OUTLINESTYLE_XF;
                out.write(bData, bData.length);
                out.writeAll();
            }

            CellFormat format, normalFmt;
            format = (CellFormat) out.getBook().m_CFormatMgr.get(0);
            normalFmt = format;

            short font, nf;
            int[] xf = null;
            font = format.getCellFont();
            nf = format.getFormat();

            // The first format is compared with itself, so the border-difference flag is never set
            // for it.
            xf = getCellXf(format, normalFmt);
            // cell XF of the first cell format
            out.writeHeader((short) 224);
            out.writeFontIndex(font, 2);
            out.write(nf);
            for (i = 0; i < xf.length; i++) {
                // Outside BIFF7, word 5 holds bits shifted up to 26 places, so it goes through the
                // int overload rather than being cut to a short.
                if (fmgr.isBiff7() == false && i == 5) {
                    out.write(xf[i]);
                } else {
                    out.write((short) xf[i]);
                }
            }
            out.writeAll();

            for (i = 0; i < 5; i++) {
                out.writeHeader((short) 224);

                byte[] styleData = (fmgr.isBiff7() ? DefaultData.ADDITIONALSTYLE_XF_V5
                        : DefaultData.ADDITIONALSTYLE_XF)[i];
                out.write(styleData, styleData.length);
                out.writeAll();
            }

            ABook book = out.getBook();
            normalFmt = (CellFormat) book.m_CFormatMgr.get(0);

            // the first cell format has already been written above
            for (i = 1; i < book.m_CFormatMgr.getCount(); i++) {
                format = (CellFormat) book.m_CFormatMgr.get((short) (i));
                if (format == null) {
                    break;
                }
                font = format.getCellFont();
                nf = format.getFormat();

                int k;
                xf = getCellXf(format, normalFmt);

                out.writeHeader((short) 224);
                out.writeFontIndex(font, 2);
                out.write(nf);
                for (k = 0; k < xf.length; k++) {
                    if (fmgr.isBiff7() == false && k == 5) {
                        out.write(xf[k]);
                    } else {
                        out.write((short) xf[k]);
                    }
                }
                out.writeAll();
            }
        }
    }

    public int[] getCellXf(CellFormat cellXf, CellFormat normalXf) {

        // Six words for BIFF7 and seven otherwise, all starting at zero.
        int[] xf = new int[fmgr.isBiff7() ? 6 : 7];
        int i;

        for (i = 0; i < xf.length; i++) {
            xf[i] = 0;
        }

        if (cellXf.isLocked()) {
            xf[0] |= 0x0001;
        }
        if (cellXf.isHidden()) {
            xf[0] |= 0x0002;
        }
        if (cellXf.isStrPrefix()) {
            xf[0] |= 0x0008;
        }

        if (cellXf.iswrap()) {
            xf[1] |= 0x0008;
        }
        xf[1] |= FormatManager.getIndexHAlignment(cellXf.getHAlign());
        xf[1] |= FormatManager.getIndexVAlignment(cellXf.getVAlign()) << 4;
        xf[1] |= FormatManager.getRotation(cellXf.getRotate()) << 8;

        short gLeft = fmgr.getBorderIndex(cellXf.getLeftStyle());
        short gRight = fmgr.getBorderIndex(cellXf.getRightStyle());
        short gTop = fmgr.getBorderIndex(cellXf.getTopStyle());
        short gBottom = fmgr.getBorderIndex(cellXf.getBottomStyle());

        // In BIFF7 the palette indexes take 7 bits each, so the second color in a word starts at
        // bit 7, and border colors start at bit 9 above 3-bit style fields.
        if (fmgr.isBiff7()) {//Indent is not included.
            xf[2] |= FormatManager.getPaletteIndex(cellXf.getPatternColor());
            xf[2] |= FormatManager.getPaletteIndex(cellXf.getFillColor()) << 7;

            xf[3] |= FormatManager.getIndexPattern(cellXf.getPatternType());
            xf[3] |= gBottom << 6;
            xf[3] |= FormatManager.getPaletteIndex(cellXf.getBottomColor()) << 9;

            xf[4] |= gTop;
            xf[4] |= (gLeft << 3);
            xf[4] |= (gRight << 6);
            xf[4] |= FormatManager.getPaletteIndex(cellXf.getTopColor()) << 9;

            xf[5] |= FormatManager.getPaletteIndex(cellXf.getLeftColor());
            xf[5] |= FormatManager.getPaletteIndex(cellXf.getRightColor()) << 7;
        } else {
            xf[2] |= FormatManager.getIndent((short) cellXf.getIndent());
            if (cellXf.isShrink()) {
                xf[2] |= 0x0010;
            }
            if (cellXf.isMerged()) {
                xf[2] |= 0x0020;
            }
            if (cellXf.getDirection() == 8192) {
                xf[2] |= 0x0040;
            } else if (cellXf.getDirection() == Integer.MIN_VALUE) {
                xf[2] |= 0x0080;
            }

            // Each border style gets 4 bits; for left 1, right 2, top 0 and bottom 1 the word is
            // 0x1021.
            xf[3] |= gLeft;
            xf[3] |= gRight << 4;
            xf[3] |= gTop << 8;
            xf[3] |= gBottom << 12;

            CellFormat dummyFmt = normalXf;

            // The normal format's borders are packed the same way so that the two words can be
            // compared whole.
            int gBorders = fmgr.getBorderIndex(dummyFmt.getLeftStyle());
            gBorders |= fmgr.getBorderIndex(dummyFmt.getRightStyle()) << 4;
            gBorders |= fmgr.getBorderIndex(dummyFmt.getTopStyle()) << 8;
            gBorders |= fmgr.getBorderIndex(dummyFmt.getBottomStyle()) << 12;
            if (xf[3] != gBorders) {
                xf[2] |= 0x2000; // borders differ from the normal format
            }

            // A border's color is stored only when that border has a style, leaving 0 in its bits
            // otherwise.
            if (gLeft != 0) {
                xf[4] |= FormatManager.getPaletteIndex(cellXf.getLeftColor());
            }
            if (gRight != 0) {
                xf[4] |= FormatManager.getPaletteIndex(cellXf.getRightColor()) << 7;
            }
            xf[4] |= (FormatManager.getDiagGrbit(cellXf.getDiagGrbit()) << 14);

            if (gTop != 0) {
                xf[5] |= FormatManager.getPaletteIndex(cellXf.getTopColor());
            }
            if (gBottom != 0) {
                xf[5] |= FormatManager.getPaletteIndex(cellXf.getBottomColor()) << 7;
            }

            short gDiag = fmgr.getBorderIndex(cellXf.getDiagStyle());
            if (gDiag != 0) {
                xf[5] |= FormatManager.getPaletteIndex(cellXf.getDiagColor()) << 14;
            }
            // Word 5 holds the top color from bit 0, the bottom color from bit 7, the diagonal
            // color from bit 14, the diagonal style from bit 21 and the pattern from bit 26.
            xf[5] |= (gDiag << 21);
            xf[5] |= FormatManager.getIndexPattern(cellXf.getPatternType()) << 26;

            xf[6] |= FormatManager.getPaletteIndex(cellXf.getPatternColor());
            xf[6] |= FormatManager.getPaletteIndex(cellXf.getFillColor()) << 7;

            if (cellXf.isPivotTableButton()) {
                xf[6] |= (1 << 14);
            }
        }
        return xf;
    }
}
