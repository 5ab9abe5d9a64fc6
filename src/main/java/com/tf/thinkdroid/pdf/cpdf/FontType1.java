/*
 * Builds a simple Type1 font dictionary with Type, Subtype, BaseFont and Name entries. An Encoding
 * entry is added only when getEncodingObject returns non-null, and subclasses can override that
 * method to change or drop it.
 */
package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.pdf.PDFDict;
import com.tf.thinkdroid.pdf.pdf.PDFObject;
import com.tf.thinkdroid.pdf.render.FontObj;

class FontType1 extends BaseFont {

    FontType1(FontObj fontObj, CpdfRender cpdfrender) {
        super(fontObj, cpdfrender);
    }

    FontType1(String s, float fSize, int iStyle, String encode, CpdfRender cpdfrender) {
        // The encode argument is not passed on; the base always receives null as the encoding.
        super(s, fSize, iStyle, null, cpdfrender);
    }

    /**
     * Ignores objref and gives the WinAnsiEncoding name.
     */
    protected Object getEncodingObject(int objref) {
        return "/WinAnsiEncoding";
    }

    @Override
    protected final PDFDict makeFontDict(int objref) {
        PDFDict dict = new PDFDict(null);
        PDFObject obj = new PDFObject();
        obj.type = 5; // name
        obj.obj = "/Font";
        dict.add("/Type", obj);
        obj.obj = "/Type1";
        dict.add("/Subtype", obj);
        obj.obj = "/" + getBaseFontName();
        dict.add("/BaseFont", obj);
        obj.obj = "/" + getRsrcName();
        dict.add("/Name", obj);

        Object encoding = getEncodingObject(1);
        if (encoding != null)
            appendToDict(dict, "/Encoding", encoding);

        return dict;
    }

}
