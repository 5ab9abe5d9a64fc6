package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.XYRect;

import java.util.Vector;

/**
 * Draws a free-text annotation's /Contents, line by line, in its /DA font.
 */
final class TextBoxRenderer extends AnnotRenderer {
    BaseFont defaultFont;

    TextBoxRenderer(PdfAnnot annot) {
        super(annot);
    }

    /** The /DA font size, 12 when it gives none. */
    float getFontSize() {
        float size = ((PdfTextBoxAnnot) annot).fontSize;
        return size > 0 ? size : 12;
    }

    public final Vector<RenderObj> renderToObjects(XYRect bBox, int yAdjust, boolean fitToRect) {
        Vector<RenderObj> v = new Vector<RenderObj>();
        String text = ((PdfTextBoxAnnot) annot).contents;
        if (text == null || defaultFont == null) {
            return v;
        }
        int pad = 2 * annot.getBorderWidth();
        XYRect rect = new XYRect(bBox.x + pad, bBox.y + pad, bBox.width - 2 * pad, bBox.height - 2 * pad);
        int y = rect.y + yAdjust;
        for (String line : text.split("\n")) {
            v.addElement(TextRenderer.layoutLine(line, rect, y, 0, defaultFont, defaultFont.getFontObj().color));
            y += defaultFont.getLineSpacing(1);
        }
        return v;
    }
}
