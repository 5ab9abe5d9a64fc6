package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.TextObj;
import com.tf.thinkdroid.pdf.render.XYRect;

import java.util.Vector;

/**
 * Draws the lines of a text or choice field inside its widget, in the font of the field's /DA,
 * aligned by /Q (0 left, 1 centre, 2 right), one TextObj a line.
 */
class TextRenderer extends AnnotRenderer {
    int align;
    PdfWidgetAnnot widget;
    BaseFont font;

    TextRenderer(PdfWidgetAnnot widget) {
        super(widget);
        this.widget = widget;
        DefaultAppearance da = new DefaultAppearance();
        da.parse(widget.field.da == null ? "/Helv 12 Tf 0 g" : widget.field.da);
        float size = (da.fontSize == null || da.fontSize.floatValue() == 0) ? 12 : da.fontSize.floatValue();
        String name = (da.fontName == null) ? "Helvetica" : da.fontName;
        int color = (da.textColor == null) ? 0xff000000 : da.textColor.intValue();
        font = BaseFont.getInstance(name, size, color, widget.getPageNum(), widget.annotList.getPdfRender());
        Object q = widget.dict.lookup("/Q");
        align = (q instanceof Integer) ? ((Integer) q).intValue() : 0;
    }

    /** The widget's device rectangle less the text padding. */
    XYRect getTextRect() {
        XYRect r = widget.getDevRect();
        int h = getHorzTextPad();
        int v = getVertTextPad();
        return new XYRect(r.x + h, r.y + v, r.width - 2 * h, r.height - 2 * v);
    }

    int getFontHeight() {
        return font.getFontHeight();
    }

    protected int getHorzTextPad() {
        return 2 * widget.getBorderWidth();
    }

    protected int getVertTextPad() {
        return widget.getBorderWidth();
    }

    public int getLineSpacing() {
        return font.getLineSpacing(1);
    }

    public Vector<RenderObj> renderToObjects(XYRect bBox, int yAdjust, boolean fitToRect) {
        Vector<RenderObj> v = new Vector<RenderObj>();
        int h = getHorzTextPad();
        XYRect rect = new XYRect(bBox.x + h, bBox.y + getVertTextPad(), bBox.width - 2 * h,
                bBox.height - 2 * getVertTextPad());
        String[] lines = widget.field.getDisplayLines();
        int y = rect.y + yAdjust;
        for (int i = 0; i < lines.length; i++) {
            v.addElement(layoutLine(lines[i], rect, y, align, font, font.fontObj.color));
            y += getLineSpacing();
        }
        return v;
    }

    /**
     * One line of text with its top at y in rect, each glyph half the font size wide.
     */
    static TextObj layoutLine(String s, XYRect rect, int y, int align, BaseFont font, int color) {
        float advance = font.getSize() / 2;
        int width = Math.round(advance * s.length());
        int x = rect.x;
        if (align == 1) {
            x += (rect.width - width) / 2;
        } else if (align == 2) {
            x += rect.width - width;
        }
        int baseline = y + font.getFontHeight();
        int[] pts = new int[s.length() * 2];
        for (int k = 0; k < s.length(); k++) {
            pts[2 * k] = x + Math.round(k * advance);
            pts[2 * k + 1] = baseline;
        }
        return new TextObj(new XYRect(x, y, width, font.getFontHeight()), s.toCharArray(), pts, color,
                font.getFontObj());
    }
}
