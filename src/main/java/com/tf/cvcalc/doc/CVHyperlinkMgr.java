package com.tf.cvcalc.doc;

import java.util.ArrayList;

/**
 * The hyperlinks of a sheet.
 */
public final class CVHyperlinkMgr {

    private final ArrayList<CVHyperlink> links = new ArrayList<CVHyperlink>();

    public int size() {
        return links.size();
    }

    public CVHyperlink get(int index) {
        return links.get(index);
    }

    public void add(CVHyperlink link) {
        links.add(link);
    }

    public void remove(int index) {
        links.remove(index);
    }
}
