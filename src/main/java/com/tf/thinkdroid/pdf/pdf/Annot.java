package com.tf.thinkdroid.pdf.pdf;

/**
 * One entry of a page's /Annots: its dictionary and its reference (null when direct).
 */
public final class Annot {
    public PDFDict annotDict;
    public PDFRef ref;

    public Annot(PDFDict annotDict, PDFRef ref) {
        this.annotDict = annotDict;
        this.ref = ref;
    }
}
