/*
 * Represents a free-text annotation whose drawing is handed to the TextBoxRenderer held in the
 * inherited renderer field. The constructor reads the /DA default-appearance string (font name,
 * text color, size, leading), the /Q justification and the /RD text rectangle. It then builds the
 * renderer's default font from the renderer's own annotation. The intent code, mapped from a name
 * by parseIntent, decides both whether the annotation is supported and which type code getType
 * reports.
 */
package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.PDFDict;
import com.tf.thinkdroid.pdf.pdf.PDFRef;
import com.tf.thinkdroid.pdf.pdf.PDFString;
import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.TextObj;
import com.tf.thinkdroid.pdf.render.XYRect;

import android.graphics.Color;

import java.util.Vector;

public final class PdfTextBoxAnnot extends PdfMarkupAnnot
{
    // DA
    String fontName;
    PdfColor textColor;

    boolean inserting;

    float fontSize;

    // Q text justification 
    private int quadding;
    private int leading; // this value is from DA of pdf.

    private PdfColor borderColor;

    // RD text rectangle
    private XYRect textRect;

    /**
     * Constructor.
     */
    protected PdfTextBoxAnnot(int supportedEntry, PDFDict dict, PDFRef objRef,  int index,
            int scalePercent, PdfAnnotList annotList ) throws Exception 
    {
        super(supportedEntry, dict, objRef, index, scalePercent, annotList);

        Object o;
        {
            o = dict.lookup("/DA");
            if (o instanceof PDFString) 
            {
                String s = ((PDFString) o).str;
                DefaultAppearance da = new DefaultAppearance();
                // DefaultAppearance leaves a field null when the string lacks it. Each value below
                // is therefore copied only when present, and otherwise the field keeps its
                // default.
                da.parse(s);
    
                if (da.fontName != null)
                {
                    fontName = da.fontName;
                }
    
                if (da.textColor != null)
                {
                    textColor = da.textColor;
                    // The border color is the text color. With no text color in /DA, borderColor
                    // stays null.
                    borderColor = textColor; // default border color
                }
    
                if (da.fontSize != null)
                {
                    fontSize = da.fontSize;
                }
    
                if (da.leading != null)
                {
                    leading = da.leading;
                }
            }
        }
        // DS
        {
            o = dict.lookup("/DS");
            if (o instanceof PDFString) 
            {
                String ds = ((PDFString) o).str;
            }
        }
        // /Q
        {
            o = dict.lookup("/Q");
            if (o instanceof Integer) {
                // Only an Integer value is taken; otherwise quadding stays 0.
                quadding = ((Integer) o).intValue();
            }
        }

        {
            try
            {
                // first try for the more exotic rectangle
                textRect = parseRect(dict, "/RD");
                // The /RD rectangle is converted to device space and then passed through
                // makeScalarRect. Any exception from these three steps falls back to getTextRect.
                textRect = userToDevRect( textRect );
                textRect = makeScalarRect( textRect );
            } catch (Exception e)
            {
                // so just use the text rect for our layout
                textRect = getTextRect();
            }
        }

        //build font
        TextBoxRenderer render = (TextBoxRenderer) renderer;
        // Font settings come from the renderer's annotation; without a text color, black is used.
        PdfTextBoxAnnot annot = (PdfTextBoxAnnot) ((TextBoxRenderer) renderer).annot;
        // The font size comes from the renderer, and the color is the text color, or black when
        // /DA gave none.
        render.defaultFont = BaseFont.getInstance(annot.fontName,
                ((TextBoxRenderer) render).getFontSize(), annot.textColor != null ? annot.textColor
                        .intValue() : Color.BLACK, render.annot.getPageNum(),
                render.annot.annotList.getPdfRender());

    }

    public final void addRenderObj(RenderObj o) {
        // After the object is added, each TextObj's font object is passed to BaseFont.getInstance
        // with the page renderer. The returned font is not kept here.
        super.addRenderObj(o);
        if (o instanceof TextObj) {
            TextObj textObj = (TextObj) o;
            // look up the font of the text object
            BaseFont.getInstance(textObj.fontObj,
                    ((TextBoxRenderer) renderer).annot.annotList.getPdfRender());
        }
    }

    /*
     * (non-Javadoc)
     * @see com.tf.thinkdroid.pdf.cpdf.PdfAnnot#isSupported()
     */
    public final boolean isSupported() {
        // Callout (2) and typewriter (3) intents are reported as unsupported. Every other intent,
        // including the default 1, is supported.
        return ((intent != 3) && (intent != 2));
    }

    /*
     * (non-Javadoc)
     * @see com.tf.thinkdroid.pdf.cpdf.PdfAnnot#parseIntent(java.lang.String)
     */
    protected final int parseIntent(String intentStr) {
        int ret = -1;
        // The first two names must match exactly, but the typewriter name matches without regard
        // to case. Any other name maps to 1, so -1 is never returned.
        if (intentStr.equals("/FreeText"))
        {
            ret = 1;
        } else if (intentStr.equals("/FreeTextCallout"))
        {
            ret = 2;
        } else if (intentStr.equalsIgnoreCase("/FreeTextTypeWriter"))
        {
            ret = 3;
        }
        else // default intent
        {
            ret = 1;
        }
        return ret;
    }

    public final PdfColor getFillColor() 
    {
        return color;
    }

    public final PdfColor getForeColor() 
    {
        return textColor;
    }

    public final XYRect getTextRect() {
        // use the entire rectangle less border
        XYRect ret = super.getDevRect();
        // The inset on each side is twice the border width, and each dimension shrinks by twice
        // that inset. For example, border 1 turns (10, 10, 100, 50) into (12, 12, 96, 46).
        int borderAndShadowWidth = getBorderWidth() * 2;
        ret = new XYRect(ret.x + borderAndShadowWidth, ret.y
                + borderAndShadowWidth, ret.width - (borderAndShadowWidth * 2),
                ret.height - (borderAndShadowWidth * 2));
        return ret;
    }

    public final Vector<RenderObj> createRenderObjs(XYRect r1, int level, boolean printing) 
    {
        // Drawing is left entirely to the renderer.
        return renderer.renderToObjects(r1, level, printing);
    }

    /*
     * (non-Javadoc)
     * @see com.tf.thinkdroid.pdf.cpdf.PdfAnnot#getType(int)
     */
    protected final int getType(int deviceWidth)
    {
        int ret = 0;
        // Maps intent 3 to 8, intent 2 to 9 and everything else to 7.
        if (intent == 3) 
        {
            ret = 8;
        } else if (intent == 2) 
        {
            ret = 9;
        } else 
        {
            ret = 7;
        }
        return ret;
    }
}
