package com.tf.thinkdroid.pdf.pdf;

import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

import java.util.Vector;

/**
 * One outline (bookmark) entry. firstRef/lastRef are the references of its first and last child
 * (null when it has none); kids are read on demand through readItemList.
 */
public final class OutlineItem {
    public String title;
    public LinkAction action;
    public Object firstRef;
    public Object lastRef;
    public Vector<OutlineItem> kids;
    public XRef xref;

    OutlineItem(PDFDict dict, XRef xref) {
        this.xref = xref;
        this.title = new PDOutlineItem(dict.dict).getTitle();
        if (title == null) {
            title = "";
        }
        this.action = LinkAction.create(xref.doc, dict.dict);
        this.firstRef = dict.get("/First");
        this.lastRef = dict.get("/Last");
    }

    /**
     * Reads the items from firstRef along their /Next links up to lastRef.
     */
    public static Vector<OutlineItem> readItemList(Object firstRef, Object lastRef, XRef xref) {
        Vector<OutlineItem> items = new Vector<OutlineItem>();
        Object ref = firstRef;
        // each item is read once, so a /Next loop ends
        java.util.HashSet<Object> seen = new java.util.HashSet<Object>();
        while (ref != null && seen.add(ref)) {
            Object o = (ref instanceof PDFRef) ? xref.fetch(((PDFRef) ref).num, ((PDFRef) ref).gen) : ref;
            if (!(o instanceof PDFDict)) {
                break;
            }
            PDFDict dict = (PDFDict) o;
            items.add(new OutlineItem(dict, xref));
            if (ref.equals(lastRef)) {
                break;
            }
            ref = dict.get("/Next");
        }
        return items;
    }
}
