package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.PDFDict;
import com.tf.thinkdroid.pdf.pdf.PDFRef;
import com.tf.thinkdroid.pdf.pdf.PDFString;

/**
 * A markup annotation: one that carries an author (/T) and a text (/Contents).
 */
public abstract class PdfMarkupAnnot extends PdfAnnot {
    protected String author;
    protected String contents;

    PdfMarkupAnnot(int subtype, PDFDict dict, PDFRef ref, int rotate, int pageNum, PdfAnnotList annotList)
            throws Exception {
        super(subtype, dict, ref, rotate, pageNum, annotList);
        Object o = dict.lookup("/T");
        if (o instanceof PDFString) {
            author = PdfUtils.decodeText(((PDFString) o).str);
        }
        o = dict.lookup("/Contents");
        if (o instanceof PDFString) {
            contents = PdfUtils.decodeText(((PDFString) o).str);
        }
    }
}
