package com.tf.thinkdroid.pdf.pdf;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;

import java.util.Vector;

/**
 * An array. v holds the entries in raw form with references kept as PDFRef.
 */
public final class PDFArray {
    final XRef xref;
    public Vector<Object> v = new Vector<Object>();

    public PDFArray(XRef xref) {
        this.xref = (xref == null) ? new XRef(null) : xref;
    }

    PDFArray(XRef xref, COSArray array) {
        this(xref);
        for (COSBase b : array) {
            v.add(this.xref.toRaw(b, false));
        }
    }

    /**
     * The entry at i, a reference resolved; null out of range.
     */
    public final Object get(int i) {
        Object o = getNF(i);
        if (o instanceof PDFRef) {
            return xref.fetch(((PDFRef) o).num, ((PDFRef) o).gen);
        }
        return o;
    }

    /**
     * The entry at i as stored; null out of range.
     */
    public final Object getNF(int i) {
        return (i >= 0 && i < v.size()) ? v.get(i) : null;
    }

    public final int size() {
        return v.size();
    }

    public final void add(Object o) {
        v.add(o);
    }

    final COSArray toCOS(XRef target) {
        COSArray array = new COSArray();
        for (Object o : v) {
            array.add(target.toCOS(o));
        }
        return array;
    }
}
