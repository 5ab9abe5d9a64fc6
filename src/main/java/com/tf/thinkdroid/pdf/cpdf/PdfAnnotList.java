/*
 * Builds and caches per-page lists of PdfAnnot objects from a CpdfRender, keyed by page number,
 * and answers lookups on that cache. addPageAnnotObjs fills a page's entry while registering
 * widget annotations with a PdfForm and attaching render objects. getAnnotObjs fills it more
 * simply and returns only the displayable entries. Reply lookups and WidgetIterator read the same
 * cache, and whichever fill method runs first for a page decides its entry, since both skip pages
 * already cached. addPageAnnotObjs, getAnnotObjs and hasAnnotObjs do nothing, return an empty list
 * or return false while the static enabled flag is false.
 */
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

public final class PdfAnnotList implements Iterable<PdfWidgetAnnot> {
    private CpdfRender pdfRender;
    /**
     * Maps a page number to that page's annotations in document order; a page mapped to
     * emptyVector counts as cached with nothing in it.
     */
    private Hashtable<Integer, Vector<PdfAnnot>> hashtable;
    /**
     * One shared empty list, returned when disabled and stored for every page without usable
     * annotations, so anything added to it would show up for all such pages.
     */
    private Vector<PdfAnnot> emptyVector;
    /**
     * Page whose annotations iterator() walks.
     */
    private int pageIteratorNum;

    /**
     * Look-ahead iterator over the type-21 (widget) annotations of one cached page: _next always
     * holds what the following next() call returns, or null once none remain.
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
         * Returns the current _next, then scans on from _index for the next type-21 entry; e.g.
         * types [21, 3, 21] yield the first entry, then the third, and after that next() returns
         * null instead of throwing.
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
            // An uncached page leaves _annots and _next null, so hasNext() is false at once;
            // otherwise advance() primes _next with the first widget.
            _annots = (Vector<PdfAnnot>) PdfAnnotList.this.hashtable.get(pageNum);
            if (_annots != null) {
                _count = _annots.size();
                advance();
            }
        }
    }

    /**
     * Gate for the list-building and query methods; set to false in the static initializer below.
     */
    private static boolean enabled;

    static{
        enabled = false;
    }

    public PdfAnnotList(CpdfRender render) {
        pdfRender = render;
        hashtable = new Hashtable<Integer, Vector<PdfAnnot>>();
        emptyVector = new Vector<PdfAnnot>();
    }

    /**
     * Copies the entries whose isDisplayable() is true into a new vector, so the cached list is
     * never filtered in place.
     */
    private static Vector<PdfAnnot> filterDisplayAnnots(Vector<PdfAnnot> annots) {
        Vector<PdfAnnot> displayable = new Vector<PdfAnnot>();
        int count = annots.size();
        for(int k = 0; k < count; k++) {
            PdfAnnot annot = annots.elementAt(k);
            if(annot.isDisplayable()) displayable.addElement(annot);
        }

        return displayable;
    }

    /**
     * Finds the annotation on the reply's own page whose reference equals the reply's IRT
     * reference; returns null when there is no IRT reference, the page is not cached or nothing
     * matches.
     */
    private PdfAnnot getInReplyToAnnot(PdfAnnot reply) {
        PDFRef irtRef = reply.getIRTRef();
        if(irtRef != null) {
            Vector<PdfAnnot> pageAnnots = (Vector<PdfAnnot>) hashtable.get(new Integer(reply.getPageNum()));
            if(pageAnnots != null) {
                int count = pageAnnots.size();
                for(int j = 0; j < count; j++) {
                    PdfAnnot candidate = pageAnnots.elementAt(j);
                    if(candidate.getRef().equals(irtRef)) return candidate;
                }

            }
        }

        return null;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns at once for a page already cached, even one cached by getAnnotObjs, or a page
     * without annotations. Every exception is swallowed: one thrown before the put below leaves
     * the page uncached so a later call retries, one thrown after it leaves the page cached with
     * render objects partly attached.
     */
    public final void addPageAnnotObjs(int pageNum, PdfForm form) {
        if (!enabled) {
            return;
        }

        try {
            Page page = pdfRender.getPage(pageNum);

            Integer pageKey = new Integer(pageNum);
            Vector<PdfAnnot> pageAnnots = (Vector<PdfAnnot>) hashtable.get(pageKey);
            if (pageAnnots != null) {
                return;
            }

            Annots annots = page.annotList;
            if (annots == null || annots.annots.size() <= 0) {
                return;
            }

            int annotCount = annots.annots.size();
            pageAnnots = new Vector<PdfAnnot>(annotCount);
            for (int annotnum = 0; annotnum < annotCount; annotnum++) {
                Annot annot = annots.getAnnot(annotnum);
                PdfAnnot pdfAnnot = PdfAnnot.createInstance(annot.annotDict, annot.ref, page.getRotate(), pageNum, this);

                pageAnnots.addElement(pdfAnnot);
                if (form != null && (pdfAnnot instanceof PdfWidgetAnnot)) {
                    PDFRef widgetRef = annot.ref;
                    PdfWidgetAnnot widget = (PdfWidgetAnnot) pdfAnnot;
                    // The lookup map is created lazily, and its entries are keyed by the
                    // reference's string form.
                    if (form.widgetLookup == null) {
                        form.widgetLookup = new HashMap<>();
                    }

                    form.widgetLookup.put(widgetRef.toString(), form.new RegisteredWidget(widget));
                }
            }

            if (form != null) {
                // Called once per page, after all of its widgets are registered.
                form.finishPageRegistration();
            }

            // Cached before the render passes because getInReplyToAnnot reads this page's entry
            // from the hashtable.
            hashtable.put(pageKey, pageAnnots);
            Vector<RenderObj> annotRenderObjs = pdfRender.renderOut.getAnnotRenderObjs();
            int annotRenderObjCount = annotRenderObjs.size();
            for (int annotnum = 0; annotnum < annotCount; annotnum++) {
                PdfAnnot pdfAnnot = (PdfAnnot) pageAnnots.elementAt(annotnum);
                // First pass: only markup and form-field annotations with a positive group number
                // get render objects; every renderer output object with the same group number is
                // attached, and createRenderObjs() builds new ones when none matched or matching
                // was skipped.
                if (pdfAnnot.isMarkup() || pdfAnnot.isFormField()) {
                    int groupNum = pdfAnnot.getGroupNum();
                    if (groupNum > 0) {
                        boolean found = false;
                        // Reuse the render objects already produced for this group, except for
                        // type 1 and supported form fields, which always render themselves
                        if (pdfAnnot.getType() != 1 && (!pdfAnnot.isFormField() || !pdfAnnot.isSupported())) {
                            for (int objIndex = 0; objIndex < annotRenderObjCount; objIndex++) {
                                RenderObj renderObj = annotRenderObjs.elementAt(objIndex);
                                if (renderObj.getGroupNum() == groupNum) {
                                    pdfAnnot.addRenderObj(renderObj);
                                    found = true;
                                }
                            }
                        }
                        if (!found) {
                            pdfAnnot.createRenderObjs();
                        }
                    }
                }
            }

            // Second pass, run after every annotation has its render objects: top-level type-18
            // annotations get path flag 8 set on each object (cast to PathObj), while replies give
            // theirs up.
            for (int annotnum = 0; annotnum < annotCount; annotnum++) {
                PdfAnnot pdfAnnot = (PdfAnnot) pageAnnots.elementAt(annotnum);
                if (pdfAnnot.inReplyTo() == 0) {
                    if (pdfAnnot.getType() == 18) {
                        Vector<RenderObj> renderObjs = pdfAnnot.getRenderObjs();
                        int objCount = renderObjs.size();
                        for (int objIndex = 0; objIndex < objCount; objIndex++) {
                            PathObj pathObj = (PathObj) renderObjs.elementAt(objIndex);
                            pathObj.pathFlags |= 8;
                        }
                    }
                } else {
                    // Replies hand their render objects over to the annotation they reply to
                    if (pdfAnnot.inReplyTo() == 1) {
                        // When no replied-to annotation is found the loop condition fails at once,
                        // so the reply's objects are just dropped below.
                        PdfAnnot repliedTo = getInReplyToAnnot(pdfAnnot);
                        Vector<RenderObj> renderObjs = pdfAnnot.getRenderObjs();
                        int objCount = renderObjs.size();
                        for (int objIndex = 0; repliedTo != null && objIndex < objCount; objIndex++) {
                            repliedTo.addRenderObj(renderObjs.elementAt(objIndex));
                        }
                    }

                    // Runs for every reply, including inReplyTo() values other than 1, so only
                    // top-level annotations keep render objects.
                    pdfAnnot.clearRenderObjs();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Drops every cached page; widget entries already put into a PdfForm stay there.
     */
    public final void clear() {
        hashtable.clear();
    }

    /**
     * Builds the cache entry from the page's annotation array when it is missing, then returns a
     * new filtered copy on every call.
     */
    public final Vector<PdfAnnot> getAnnotObjs(int pageNum, boolean flag) {
        if (!enabled) {
            return emptyVector;
        }

        Integer pageKey = new Integer(pageNum);
        Vector<PdfAnnot> pageAnnots = (Vector<PdfAnnot>) hashtable.get(pageKey);
        if (pageAnnots == null) {
            Page page = pdfRender.getPage(pageNum);
            PDFArray annots = (PDFArray) page.getAnnots();
            if (annots == null) {
                pageAnnots = emptyVector;
            } else {
                pageAnnots = new Vector<PdfAnnot>();
                int count = annots.v.size();
                label0:
                for (int i = 0; i < count; i++) {
                    // Only entries that getNF returns as a PDFRef and get returns as a PDFDict
                    // become annotations; others are skipped.
                    Object rawEntry = annots.getNF(i);
                    if (rawEntry instanceof PDFRef) {
                        PDFRef ref = (PDFRef) rawEntry;
                        Object entry = annots.get(i);
                        if (entry instanceof PDFDict) {
                            try {
                                pageAnnots.addElement(PdfAnnot.createInstance((PDFDict) entry, ref, page.getRotate(), pageNum, this));
                            } catch (Exception e) {
                                // An annotation that fails to build is skipped, and the rest of
                                // the page still loads.
                                continue label0;
                            }
                        }
                    }
                }

                // A page where nothing was built stores the shared emptyVector, so hasAnnotObjs
                // still reports it as cached.
                if (pageAnnots.size() <= 0) {
                    pageAnnots = emptyVector;
                }
            }

            hashtable.put(pageKey, pageAnnots);
        }

        pageAnnots = filterDisplayAnnots(pageAnnots);

        return pageAnnots;
    }

    public final CpdfRender getPdfRender() {
        return pdfRender;
    }

    /**
     * Inverse of getInReplyToAnnot: returns the first annotation on the same cached page whose IRT
     * reference equals this annotation's reference, or null.
     */
    public final PdfAnnot getReplyAnnot(PdfAnnot annot) {

        Vector<PdfAnnot> pageAnnots = (Vector<PdfAnnot>) hashtable.get(new Integer(annot.getPageNum()));
        if (pageAnnots != null) {
            PDFRef ref = annot.getRef();
            int count = pageAnnots.size();

            for (int j = 0; j < count; j++) {
                PdfAnnot candidate = (PdfAnnot) pageAnnots.elementAt(j);
                PDFRef irtRef = candidate.getIRTRef();
                if (irtRef != null && ref.equals(irtRef)) {
                    return candidate;
                }
            }
        }

        return null;
    }

    /**
     * True for any cached page, including one stored with emptyVector.
     */
    public final boolean hasAnnotObjs(int pageNum) {
        if (!enabled) {
            return false;
        }

        return hashtable.containsKey(new Integer(pageNum));
    }

    @Override
    public final Iterator<PdfWidgetAnnot> iterator() {
        return new WidgetIterator(pageIteratorNum);
    }
}
