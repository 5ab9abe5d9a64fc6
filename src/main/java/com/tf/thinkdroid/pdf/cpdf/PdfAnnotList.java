package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.Annot;
import com.tf.thinkdroid.pdf.pdf.Annots;
import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.pdf.PDFArray;
import com.tf.thinkdroid.pdf.pdf.PDFDict;
import com.tf.thinkdroid.pdf.pdf.PDFRef;
import com.tf.thinkdroid.pdf.pdf.Page;
import com.tf.thinkdroid.pdf.render.PathObj;
import com.tf.thinkdroid.pdf.render.RenderObj;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Caches the annotations of each page, keyed by page number, and builds each page's list at most
 * once. Iterating yields the type-21 annotations of the page held in pageIteratorNum.
 */
public final class PdfAnnotList implements Iterable<PdfWidgetAnnot> {
    private CpdfRender pdfRender;
    private Hashtable<Integer, Vector<PdfAnnot>> hashtable;
    private Vector<PdfAnnot> emptyVector;
    private int pageIteratorNum;

    /**
     * Look-ahead iterator: _next holds the next annotation to return, so hasNext is true only
     * while one is pending. A page with no cached list yields nothing.
     */
    public final class WidgetIterator implements Iterator {
        private Vector<PdfAnnot> _annots;
        private int _count;
        private int _index;
        private PdfAnnot  _next;

        @Override
        public final void remove() {}

        @Override
        public final boolean hasNext() {
            return _next != null;
        }

        /**
         * Returns the pending annotation and scans ahead for the next one of type 21. The
         * constructor calls this once only to load the first match, so its null result is dropped.
         */
        private PdfWidgetAnnot advance() {
            PdfWidgetAnnot result = (PdfWidgetAnnot) _next;
            _next = null;
            while (_index < _count) {
                PdfAnnot pdfAnnot = _annots.elementAt(_index++);
                if (pdfAnnot.getType() == 21) {
                    _next = pdfAnnot;
                    break;
                }
            }

            return result;
        }

        @Override
        public final Object next() {
            return advance();
        }

        public WidgetIterator(int pageNum) {
            _annots = (Vector<PdfAnnot>) PdfAnnotList.this.hashtable.get(pageNum);
            if (_annots != null) {
                _count = _annots.size();
                advance();
            }
        }
    }

    /**
     * While this is false, addPageAnnotObjs does nothing, getAnnotObjs returns the shared empty
     * vector and hasAnnotObjs returns false.
     */
    private static boolean enabled;

    static{
        enabled = false;
    }

    public PdfAnnotList(CpdfRender cpdfrender) {
        pdfRender = cpdfrender;
        hashtable = new Hashtable<Integer, Vector<PdfAnnot>>();
        emptyVector = new Vector<PdfAnnot>();
    }

    /**
     * Builds a new vector, so filtering never shrinks the cached list.
     */
    private static Vector<PdfAnnot> filterDisplayAnnots(Vector<PdfAnnot> vector) {
        Vector<PdfAnnot> vector1 = new Vector<PdfAnnot>();
        int i = vector.size();
        for(int k = 0; k < i; k++) {
            PdfAnnot pdfannot = vector.elementAt(k);
            if(pdfannot.isDisplayable()) vector1.addElement(pdfannot);
        }

        return vector1;
    }

    /**
     * Looks only among the cached annotations of the same page. Returns null when there is no /IRT
     * reference or no annotation on that page matches it.
     */
    private PdfAnnot getInReplyToAnnot(PdfAnnot pdfannot) {
        PDFRef pdfref = pdfannot.getIRTRef();
        if(pdfref != null) {
            Vector<PdfAnnot> vector = (Vector<PdfAnnot>) hashtable.get(new Integer(pdfannot.getPageNum()));
            if(vector != null) {
                int i = vector.size();
                for(int j = 0; j < i; j++) {
                    PdfAnnot pdfannot1 = vector.elementAt(j);
                    if(pdfannot1.getRef().equals(pdfref)) return pdfannot1;
                }

            }
        }

        return null;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * An existing entry for the page returns at once, so a page is never built twice. A page
     * without annotations is not cached by this method.
     */
    public final void addPageAnnotObjs(int pageNum, PdfForm pdfform) {
        if (!enabled) {
            return;
        }

        try {
            Page page = pdfRender.getPage(pageNum);

            Integer integer = new Integer(pageNum);
            Vector<PdfAnnot> vector = (Vector<PdfAnnot>) hashtable.get(integer);
            if (vector != null) {
                return;
            }

            Annots annots = page.annotList;
            if (annots == null || annots.annots.size() <= 0) {
                return;
            }

            int annotCount = annots.annots.size();
            vector = new Vector<PdfAnnot>(annotCount);
            for (int annotnum = 0; annotnum < annotCount; annotnum++) {
                Annot annot1 = annots.getAnnot(annotnum);
                PdfAnnot pdfannot = PdfAnnot.createInstance(annot1.annotDict, annot1.ref, page.getRotate(), pageNum, this);

                vector.addElement(pdfannot);
                if (pdfform != null && (pdfannot instanceof PdfWidgetAnnot)) {
                    PDFRef pdfref = annot1.ref;
                    PdfWidgetAnnot pdfwidgetannot = (PdfWidgetAnnot) pdfannot;
                    if (pdfform.widgetLookup == null) {
                        pdfform.widgetLookup = new HashMap<>();
                    }

                    // Widgets are keyed by the string form of their object reference.
                    pdfform.widgetLookup.put(pdfref.toString(), pdfform.new RegisteredWidget(pdfwidgetannot));
                }
            }

            // Called only after every widget of the page has been registered.
            if (pdfform != null) {
                pdfform.finishPageRegistration();
            }

            // The page is cached before its render objects are collected. An exception after this
            // point still leaves the page cached, and it is not rebuilt.
            hashtable.put(integer, vector);
            Vector<RenderObj> vector1 = pdfRender.renderOut.getAnnotRenderObjs();
            int i2 = vector1.size();
            for (int annotnum3 = 0; annotnum3 < annotCount; annotnum3++) {
                PdfAnnot pdfannot4 = (PdfAnnot) vector.elementAt(annotnum3);
                if (pdfannot4.isMarkup() || pdfannot4.isFormField()) {
                    int j4 = pdfannot4.getGroupNum();
                    // Only annotations with a group number above 0 get render objects in this
                    // pass. If no existing object carries the same group number, the annotation
                    // creates its own.
                    if (j4 > 0) {
                        boolean flag2 = false;
                        // Reuse the render objects already produced for this group, except for
                        // type 1 and supported form fields, which always render themselves
                        if (pdfannot4.getType() != 1 && (!pdfannot4.isFormField() || !pdfannot4.isSupported())) {
                            for (int k4 = 0; k4 < i2; k4++) {
                                RenderObj renderobj = vector1.elementAt(k4);
                                if (renderobj.getGroupNum() == j4) {
                                    pdfannot4.addRenderObj(renderobj);
                                    flag2 = true;
                                }
                            }
                        }
                        if (!flag2) {
                            pdfannot4.createRenderObjs();
                        }
                    }
                }
            }

            // This must run after the grouping pass, because a reply moves the render objects it
            // has already collected onto its target.
            for (int k3 = 0; k3 < annotCount; k3++) {
                PdfAnnot pdfannot5 = (PdfAnnot) vector.elementAt(k3);
                if (pdfannot5.inReplyTo() == 0) {
                    if (pdfannot5.getType() == 18) {
                        Vector<RenderObj> vector5 = pdfannot5.getRenderObjs();
                        int l3 = vector5.size();
                        for (int i4 = 0; i4 < l3; i4++) {
                            // The cast assumes every render object of a type-18 annotation is a
                            // PathObj. Bit 8 is set on each one and the other flag bits are kept.
                            PathObj pathobj = (PathObj) vector5.elementAt(i4);
                            pathobj.pathFlags |= 8;
                        }
                    }
                } else {
                    // Replies hand their render objects over to the annotation they reply to
                    if (pdfannot5.inReplyTo() == 1) {
                        PdfAnnot pdfannot6 = getInReplyToAnnot(pdfannot5);
                        Vector<RenderObj> vector6 = pdfannot5.getRenderObjs();
                        int j5 = vector6.size();
                        for (int k5 = 0; pdfannot6 != null && k5 < j5; k5++) {
                            pdfannot6.addRenderObj(vector6.elementAt(k5));
                        }
                    }

                    // Every reply ends with no render objects, whatever its inReplyTo value.
                    pdfannot5.clearRenderObjs();
                }
            }
        } catch (Exception e) {
        }
    }

    public final void clear() {
        hashtable.clear();
    }

    /**
     * Builds the page's list on first use. An entry that is not a reference to a dictionary is
     * skipped, and so is one whose createInstance throws. An empty result is cached as the shared
     * emptyVector.
     */
    public final Vector<PdfAnnot> getAnnotObjs(int pageNum, boolean flag) {
        if (!enabled) {
            return emptyVector;
        }

        Integer integer = new Integer(pageNum);
        Vector<PdfAnnot> vector = (Vector<PdfAnnot>) hashtable.get(integer);
        if (vector == null) {
            Page page = pdfRender.getPage(pageNum);
            PDFArray annots = (PDFArray) page.getAnnots();
            if (annots == null) {
                vector = emptyVector;
            } else {
                vector = new Vector<PdfAnnot>();
                int count = annots.v.size();
                label0:
                for (int i = 0; i < count; i++) {
                    Object obj = annots.getNF(i);
                    if (obj instanceof PDFRef) {
                        PDFRef pdfref = (PDFRef) obj;
                        Object obj1 = annots.get(i);
                        if (obj1 instanceof PDFDict) {
                            try {
                                vector.addElement(PdfAnnot.createInstance((PDFDict) obj1, pdfref, page.getRotate(), pageNum, this));
                            } catch (Exception localException) {
                                continue label0;
                            }
                        }
                    }
                }

                if (vector.size() <= 0) {
                    vector = emptyVector;
                }
            }

            hashtable.put(integer, vector);
        }

        // The caller always gets a filtered copy, never the cached vector.
        vector = filterDisplayAnnots(vector);

        return vector;
    }

    public final CpdfRender getPdfRender() {
        return pdfRender;
    }

    /**
     * Returns the first annotation on the same page whose /IRT reference equals this annotation's
     * reference, or null if the page has not been built.
     */
    public final PdfAnnot getReplyAnnot(PdfAnnot pdfannot) {

        Vector<PdfAnnot> vector = (Vector<PdfAnnot>) hashtable.get(new Integer(pdfannot.getPageNum()));
        if (vector != null) {
            PDFRef pdfref = pdfannot.getRef();
            int i = vector.size();

            for (int j = 0; j < i; j++) {
                PdfAnnot pdfannot1 = (PdfAnnot) vector.elementAt(j);
                PDFRef pdfref1 = pdfannot1.getIRTRef();
                if (pdfref1 != null && pdfref.equals(pdfref1)) {
                    return pdfannot1;
                }
            }
        }

        return null;
    }

    public final boolean hasAnnotObjs(int pageNum) {
        if (!enabled) {
            return false;
        }

        // True once either builder has cached the page, even when the cached list is empty.
        return hashtable.containsKey(new Integer(pageNum));
    }

    @Override
    public final Iterator<PdfWidgetAnnot> iterator() {
        return new WidgetIterator(pageIteratorNum);
    }
}
