package com.tf.thinkdroid.pdf.pdf;

import org.apache.pdfbox.pdmodel.PDPage;

/**
 * A page: its rotation and annotations.
 */
public final class Page {
    public final int pageNum;
    public Annots annotList;
    private final PDFDict pageDict;
    private final int rotate;

    Page(XRef xref, PDPage page, int pageNum) {
        this.pageNum = pageNum;
        this.pageDict = new PDFDict(xref, page.getCOSObject());
        this.rotate = ((page.getRotation() % 360) + 360) % 360;
        Object annots = getAnnots();
        this.annotList = new Annots((annots instanceof PDFArray) ? (PDFArray) annots : null);
    }

    public final int getRotate() {
        return rotate;
    }

    /**
     * The page's /Annots array (resolved), or null.
     */
    public final Object getAnnots() {
        return pageDict.lookup("/Annots");
    }

    public final PDFDict getDict() {
        return pageDict;
    }
}
