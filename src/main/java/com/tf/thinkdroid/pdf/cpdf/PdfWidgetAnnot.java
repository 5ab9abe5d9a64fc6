package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.PDFDict;
import com.tf.thinkdroid.pdf.pdf.PDFRef;

/**
 * A form field's widget (type 21); field is the field it shows.
 */
public final class PdfWidgetAnnot extends PdfAnnot {
    PdfField field;

    PdfWidgetAnnot(int subtype, PDFDict dict, PDFRef ref, int rotate, int pageNum, PdfAnnotList annotList)
            throws Exception {
        super(subtype, dict, ref, rotate, pageNum, annotList);
    }

    protected final int getType(int subtype) {
        return 21;
    }

    /** Text and choice fields are drawn by this code. */
    public final boolean isSupported() {
        return field.isChoice() || field.isText();
    }
}
