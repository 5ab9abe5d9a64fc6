package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.pdf.GfxFont;
import com.tf.thinkdroid.pdf.pdf.PDFDict;
import com.tf.thinkdroid.pdf.render.FontObj;

import java.util.Vector;

/**
 * A font that annotations write text with: its name, size, colour and encoding, and the font
 * dictionary that describes it (makeFontDict). Fonts are shared through a cache.
 */
abstract class BaseFont {
    private static final FontCache cache = new FontCache();

    FontObj fontObj;
    String name;
    String encoding;
    /** Objects made for this font, by number (entry 0 unused). */
    Vector<Object> refs = new Vector<Object>();
    CpdfRender pdfRender;

    BaseFont(FontObj fontObj, CpdfRender pdfRender) {
        this.fontObj = fontObj;
        this.name = (fontObj.gfxFont == null) ? "Helvetica" : fontObj.gfxFont.name;
        this.pdfRender = pdfRender;
        refs.setSize(2);
    }

    BaseFont(String name, float size, int color, String encoding, CpdfRender pdfRender) {
        this.name = name;
        this.encoding = encoding;
        this.pdfRender = pdfRender;
        this.fontObj = new FontObj(new GfxFont(name, encoding != null), size, color);
        refs.setSize(2);
    }

    /**
     * The cached font of that name, size and colour, else a new one: base-14 names (or their
     * resource names) give FontBase14, others the CJK fallback FontType0.
     */
    static BaseFont getInstance(String name, float size, int color, int pageNum, CpdfRender pdfRender) {
        if (name == null) {
            name = "Helvetica";
        }
        synchronized (cache) {
            BaseFont font = cache.find(name, size, color, name);
            if (font == null) {
                font = FontBase14.isBase14Font(name) ? new FontBase14(name, size, color, pdfRender)
                        : new FontType0("DroidSansFallback", size, color, "UniKS-UCS2-H", pdfRender);
                cache.add(font);
            }
            return font;
        }
    }

    /** The cached font for a text object's font, else a new one of its kind. */
    static BaseFont getInstance(FontObj fontObj, CpdfRender pdfRender) {
        synchronized (cache) {
            BaseFont font = cache.find(fontObj);
            if (font == null) {
                String n = (fontObj.gfxFont == null) ? "Helvetica" : fontObj.gfxFont.name;
                if (fontObj.gfxFont != null && fontObj.gfxFont.isCIDFont()) {
                    font = new FontType0(fontObj, pdfRender);
                } else if (FontBase14.isBase14Font(n)) {
                    font = new FontBase14(fontObj, pdfRender);
                } else {
                    font = new FontType1(fontObj, pdfRender);
                }
                cache.add(font);
            }
            return font;
        }
    }

    FontObj getFontObj() {
        return fontObj;
    }

    float getSize() {
        return fontObj.fontSize;
    }

    /** Height of a line of glyphs in pixels: the font size rounded up. */
    int getFontHeight() {
        return (int) Math.ceil(fontObj.fontSize);
    }

    /** Distance between the tops of two lines. */
    int getLineSpacing(int lineCount) {
        return (int) (1.156f * fontObj.fontSize);
    }

    String getBaseFontName() {
        return name;
    }

    String getRsrcName() {
        return name;
    }

    protected abstract PDFDict makeFontDict(int objref);

    void appendToDict(PDFDict dict, String key, Object value) {
        dict.put(key, value);
    }
}
