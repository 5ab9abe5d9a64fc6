package com.tf.thinkdroid.pdf.pdf;

import java.util.Vector;

/**
 * The annotations of a page in /Annots order.
 */
public final class Annots {
    public Vector<Annot> annots = new Vector<Annot>();

    Annots(PDFArray array) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            Object o = array.get(i);
            if (o instanceof PDFDict) {
                Object ref = array.getNF(i);
                annots.add(new Annot((PDFDict) o, (ref instanceof PDFRef) ? (PDFRef) ref : null));
            }
        }
    }

    public final Annot getAnnot(int i) {
        return annots.get(i);
    }
}
