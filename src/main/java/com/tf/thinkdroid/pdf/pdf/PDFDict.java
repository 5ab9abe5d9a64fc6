package com.tf.thinkdroid.pdf.pdf;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A dictionary. Keys are names with their leading '/'; values come back in raw form.
 */
public final class PDFDict {
    final XRef xref;
    final COSDictionary dict;

    public PDFDict(XRef xref) {
        this(xref, new COSDictionary());
    }

    PDFDict(XRef xref, COSDictionary dict) {
        this.xref = (xref == null) ? new XRef(null) : xref;
        this.dict = dict;
    }

    private static COSName key(String key) {
        return COSName.getPDFName(key.startsWith("/") ? key.substring(1) : key);
    }

    /**
     * The value with references resolved.
     */
    public final Object lookup(String key) {
        return xref.toRaw(dict.getItem(key(key)), true);
    }

    /**
     * The value as stored: a reference stays a PDFRef.
     */
    public final Object get(String key) {
        return xref.toRaw(dict.getItem(key(key)), false);
    }

    public final Object getNF(String key) {
        return get(key);
    }

    public final boolean containsKey(String key) {
        return dict.containsKey(key(key));
    }

    public final Set<String> keySet() {
        Set<String> keys = new LinkedHashSet<String>();
        for (COSName name : dict.keySet()) {
            keys.add("/" + name.getName());
        }
        return keys;
    }

    public final int size() {
        return dict.size();
    }

    public final void put(String key, Object value) {
        dict.setItem(key(key), xref.toCOS(value));
    }

    /**
     * Adds the value that obj holds now; obj may be changed and added again afterwards.
     */
    public final void add(String key, PDFObject obj) {
        put(key, obj.toRaw());
    }

    public final void remove(String key) {
        dict.removeItem(key(key));
    }
}
