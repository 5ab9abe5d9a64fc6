/*
 * Maps drawing-annotation subtypes to type codes and, for subtypes 5 and 6, trims the rectangle by
 * the four /RD insets before recomputing the device rectangle.
 */
package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.PDFArray;
import com.tf.thinkdroid.pdf.pdf.PDFDict;
import com.tf.thinkdroid.pdf.pdf.PDFRef;
import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.XYRect;

import java.util.Vector;

public class PdfDrawingAnnot extends PdfMarkupAnnot {
    private int[] rectDiffs;

    protected PdfDrawingAnnot(int rotation, PDFDict pdfdict, PDFRef pdfref, int i, int j, PdfAnnotList pdfannotlist) throws Exception {
        super(rotation, pdfdict, pdfref, i, j, pdfannotlist);
        rectDiffs = new int[4];
        // A missing /RD, or one without exactly four entries, throws into the catch below, leaving
        // rectDiffs all zero and the rectangle unchanged.
        if (subtype == 5 || subtype == 6) {
            // Shrink the user rectangle by the /RD insets, scaled by 100
            try {
                Object obj = pdfdict.lookup("/RD");
                if (!(obj instanceof PDFArray) || ((PDFArray) obj).v.size() != 4) {
                    throw new Exception("Bad or missing numeric array");
                }

                // Each inset is scaled by 100 and rounded, e.g. 1.5 becomes 150; an entry that is
                // not a Number stays 0.
                int inset[] = new int[4];
                Object value = ((PDFArray) obj).get(0);
                if (value instanceof Number) {
                    inset[0] = (int) (((Number) value).doubleValue() * 100D + 0.5D);
                }
                value = ((PDFArray) obj).get(1);
                if (value instanceof Number) {
                    inset[1] = (int) (((Number) value).doubleValue() * 100D + 0.5D);
                }
                value = ((PDFArray) obj).get(2);
                if (value instanceof Number) {
                    inset[2] = (int) (((Number) value).doubleValue() * 100D + 0.5D);
                }
                value = ((PDFArray) obj).get(3);
                if (value instanceof Number) {
                    inset[3] = (int) (((Number) value).doubleValue() * 100D + 0.5D);
                }

                rectDiffs = inset;
                // Entry 0 moves x and entry 3 moves y, while width loses entries 0 and 2 and
                // height loses entries 1 and 3; e.g. x=1000, width=5000 with insets 150 and 250
                // gives x=1150, width=4600.
                userRect.x += rectDiffs[0];
                userRect.y += rectDiffs[3];
                userRect.width -= rectDiffs[0] + rectDiffs[2];
                userRect.height -= rectDiffs[1] + rectDiffs[3];
                XYRect xyrect = userToDevRect(userRect);
                xyrect = makeScalarRect(xyrect);
                assignDevRect(xyrect);
            } catch (Exception _ex) {
            }
        }
    }

    @Override
    protected int getType(int annotSubtype) {
        // Subtype 7 depends on the intent: intent 7 gives 14 and any other gives 15; unlisted
        // subtypes give 0.
        if (annotSubtype == 5) {
            return 12;
        } else if (annotSubtype == 6) {
            return 13;
        } else if (annotSubtype == 7) {
            return intent == 7 ? 14 : 15;
        } else if (annotSubtype == 8) {
            return 16;
        } else {
            return 0;
        }
    }

    @Override
    public XYRect getDevRect() {
        // makeScalarRect is applied on every call, whether or not the constructor assigned a
        // trimmed device rectangle.
        XYRect xyrect = super.getDevRect();
        xyrect = makeScalarRect(xyrect);
        return xyrect;
    }

    @Override
    public boolean isSupported() {
        // Only the subtypes whose /RD insets are applied report supported.
        return subtype == 5 || subtype == 6;
    }

    @Override
    public Vector<RenderObj> createRenderObjs(XYRect xyrect, int i, boolean flag) {
        // Rendering goes straight to the inherited renderer.
        return renderer.renderToObjects(xyrect, i, flag);
    }

}
