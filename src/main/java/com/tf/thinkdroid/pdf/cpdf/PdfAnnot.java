package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.PDFArray;
import com.tf.thinkdroid.pdf.pdf.PDFDict;
import com.tf.thinkdroid.pdf.pdf.PDFRef;
import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.XYPoint;
import com.tf.thinkdroid.pdf.render.XYRect;

import java.util.Vector;

/**
 * One annotation of a page, read from its dictionary. User rectangles are in hundredths of a
 * point (PDF user space, y up); device rectangles in pixels of the page at its current zoom.
 *
 * Subtype codes: 1 Text, 2 Link, 3 FreeText, 4 Line, 5 Square, 6 Circle, 7 Polygon, 8 PolyLine,
 * 9 Highlight, 10 Underline, 11 Squiggly, 12 StrikeOut, 13 Stamp, 14 Caret, 15 Ink, 16 Popup,
 * 17 FileAttachment, 18 Sound, 19 Movie, 20 Widget, 0 any other.
 */
public abstract class PdfAnnot {
    private static final String[] SUBTYPES = { "", "/Text", "/Link", "/FreeText", "/Line", "/Square", "/Circle",
            "/Polygon", "/PolyLine", "/Highlight", "/Underline", "/Squiggly", "/StrikeOut", "/Stamp", "/Caret",
            "/Ink", "/Popup", "/FileAttachment", "/Sound", "/Movie", "/Widget" };

    /** The appearance streams of an annotation: rootRef is its /AP /N entry. */
    static final class AppearanceRefs {
        PDFRef rootRef;
    }

    protected int type;
    protected int subtype;
    protected int intent;
    protected int pageNum;
    protected int rotation;
    protected int opacity = 100;
    protected int flags;
    protected XYRect userRect;
    protected AnnotRenderer renderer;
    protected PdfAnnotList annotList;
    protected PdfColor color;
    protected PdfColor interiorColor;
    protected AppearanceRefs appearanceRefs = new AppearanceRefs();
    protected PDFDict dict;
    protected PDFRef ref;
    protected PDFRef irtRef;
    protected int borderWidth = 1;
    protected int borderStyle = 1;
    private XYRect devRect;
    private Vector<RenderObj> renderObjs = new Vector<RenderObj>();

    static int parseSubtype(Object name) {
        for (int i = 1; i < SUBTYPES.length; i++) {
            if (SUBTYPES[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The annotation class for the dictionary's /Subtype; throws for kinds this code does not
     * handle.
     */
    static PdfAnnot createInstance(PDFDict dict, PDFRef ref, int rotate, int pageNum, PdfAnnotList list)
            throws Exception {
        int subtype = parseSubtype(dict.lookup("/Subtype"));
        switch (subtype) {
        case 1:
            return new PdfTextAnnot(subtype, dict, ref, rotate, pageNum, list);
        case 3:
            return new PdfTextBoxAnnot(subtype, dict, ref, rotate, pageNum, list);
        case 5:
        case 6:
        case 7:
        case 8:
            return new PdfDrawingAnnot(subtype, dict, ref, rotate, pageNum, list);
        case 9:
        case 10:
        case 11:
        case 12:
            return new PdfTextMarkupAnnot(subtype, dict, ref, rotate, pageNum, list);
        case 20:
            return new PdfWidgetAnnot(subtype, dict, ref, rotate, pageNum, list);
        default:
            throw new Exception("unsupported annotation " + dict.lookup("/Subtype"));
        }
    }

    PdfAnnot(int subtype, PDFDict dict, PDFRef ref, int rotate, int pageNum, PdfAnnotList annotList)
            throws Exception {
        this.subtype = subtype;
        this.dict = dict;
        this.ref = ref;
        this.rotation = rotate;
        this.pageNum = pageNum;
        this.annotList = annotList;
        this.userRect = parseRect(dict, "/Rect");
        this.color = parseColor(dict.lookup("/C"));
        this.interiorColor = parseColor(dict.lookup("/IC"));
        Object o = dict.lookup("/CA");
        if (o instanceof Number) {
            opacity = (int) (((Number) o).doubleValue() * 100 + 0.5);
        }
        o = dict.lookup("/F");
        if (o instanceof Integer) {
            flags = ((Integer) o).intValue();
        }
        o = dict.get("/IRT");
        if (o instanceof PDFRef) {
            irtRef = (PDFRef) o;
        }
        o = dict.lookup("/IT");
        intent = parseIntent((o instanceof String) ? (String) o : "");
        o = dict.lookup("/AP");
        if (o instanceof PDFDict && ((PDFDict) o).get("/N") instanceof PDFRef) {
            appearanceRefs.rootRef = (PDFRef) ((PDFDict) o).get("/N");
        }
        parseBorder();
        type = getType(subtype);
        if (this instanceof PdfTextBoxAnnot) {
            renderer = new TextBoxRenderer(this);
        } else if (this instanceof PdfDrawingAnnot) {
            renderer = new DrawingRenderer(this);
        } else if (this instanceof PdfWidgetAnnot) {
            PdfWidgetAnnot w = (PdfWidgetAnnot) this;
            w.field = new PdfField(dict);
            renderer = w.field.isChoice() ? new ChoiceRenderer(w) : new TextRenderer(w);
        }
    }

    /** Border width from /BS /W (else /Border [h v w]); style from /BS /S, cloudy (5) from /BE. */
    private void parseBorder() {
        Object bs = dict.lookup("/BS");
        if (bs instanceof PDFDict) {
            Object w = ((PDFDict) bs).lookup("/W");
            if (w instanceof Number) {
                borderWidth = (int) (((Number) w).floatValue() + 0.5f);
            }
            Object s = ((PDFDict) bs).lookup("/S");
            borderStyle = "/D".equals(s) ? 2 : "/B".equals(s) ? 3 : "/I".equals(s) ? 4 : "/U".equals(s) ? 6 : 1;
        } else {
            Object border = dict.lookup("/Border");
            if (border instanceof PDFArray && ((PDFArray) border).size() >= 3
                    && ((PDFArray) border).get(2) instanceof Number) {
                borderWidth = (int) (((Number) ((PDFArray) border).get(2)).floatValue() + 0.5f);
            }
        }
        Object be = dict.lookup("/BE");
        if (be instanceof PDFDict && "/C".equals(((PDFDict) be).lookup("/S"))) {
            borderStyle = 5;
        }
    }

    /** A colour array of 1 (gray), 3 (RGB) or 4 (CMYK) numbers; anything else is invalid. */
    static PdfColor parseColor(Object o) {
        if (!(o instanceof PDFArray)) {
            return new PdfColor(0);
        }
        PDFArray a = (PDFArray) o;
        double[] c = new double[a.size()];
        for (int i = 0; i < c.length; i++) {
            Object v = a.get(i);
            if (!(v instanceof Number)) {
                return new PdfColor(0);
            }
            c[i] = ((Number) v).doubleValue();
        }
        switch (c.length) {
        case 1:
            return new PdfColor(c[0], c[0], c[0]);
        case 3:
            return new PdfColor(c[0], c[1], c[2]);
        case 4:
            return new PdfColor((1 - c[0]) * (1 - c[3]), (1 - c[1]) * (1 - c[3]), (1 - c[2]) * (1 - c[3]));
        default:
            return new PdfColor(0);
        }
    }

    public final int getType() {
        return type;
    }

    protected abstract int getType(int subtype);

    /** Shown unless the annotation is hidden (flag 2) or of no known kind. */
    boolean isDisplayable() {
        return (flags & 2) == 0 && type != 0;
    }

    boolean isMarkup() {
        return this instanceof PdfMarkupAnnot;
    }

    boolean isFormField() {
        return this instanceof PdfWidgetAnnot;
    }

    public boolean isSupported() {
        return false;
    }

    PDFRef getRef() {
        return ref;
    }

    PDFRef getIRTRef() {
        return irtRef;
    }

    int getPageNum() {
        return pageNum;
    }

    /** The group the engine's render objects of this annotation carry: its object number. */
    int getGroupNum() {
        return ref == null ? 0 : ref.num;
    }

    /** 1 when this annotation replies to another (/IRT), else 0. */
    int inReplyTo() {
        return irtRef == null ? 0 : 1;
    }

    int getOpacity() {
        return opacity;
    }

    int getBorderWidth() {
        return borderWidth;
    }

    /** 1 solid, 2 dashed, 3 beveled, 4 inset, 5 cloudy, 6 underline. */
    int getBorderStyle() {
        return borderStyle;
    }

    public PdfColor getFillColor() {
        return interiorColor;
    }

    public PdfColor getForeColor() {
        return color;
    }

    public void addRenderObj(RenderObj o) {
        renderObjs.addElement(o);
    }

    Vector<RenderObj> getRenderObjs() {
        return renderObjs;
    }

    void clearRenderObjs() {
        renderObjs = new Vector<RenderObj>();
    }

    /** Builds this annotation's render objects at its device rectangle and keeps them. */
    Vector<RenderObj> createRenderObjs() {
        Vector<RenderObj> v = createRenderObjs(getDevRect(), 0, false);
        for (int i = 0; i < v.size(); i++) {
            addRenderObj(v.elementAt(i));
        }
        return v;
    }

    public Vector<RenderObj> createRenderObjs(XYRect rect, int level, boolean printing) {
        return renderer == null ? new Vector<RenderObj>() : renderer.renderToObjects(rect, level, printing);
    }

    /** The device rectangle, computed from the user rectangle once the page has a CTM. */
    public XYRect getDevRect() {
        if (devRect == null) {
            if (!annotList.getPdfRender().hasCTM(pageNum)) {
                return new XYRect();
            }
            devRect = makeScalarRect(userToDevRect(userRect));
        }
        return devRect;
    }

    boolean hasDevRect() {
        return devRect != null;
    }

    void assignDevRect(XYRect r) {
        devRect = r;
    }

    public XYRect getUserRect() {
        return userRect;
    }

    protected XYRect userToDevRect(XYRect r) {
        XYPoint a = annotList.getPdfRender().cvtScaledUserToDev(r.x, r.y, pageNum);
        XYPoint b = annotList.getPdfRender().cvtScaledUserToDev(r.x + r.width, r.y + r.height, pageNum);
        return new XYRect(a.x, a.y, b.x - a.x, b.y - a.y);
    }

    protected XYRect devToUserRect(XYRect r) {
        XYPoint a = annotList.getPdfRender().cvtDevToScaledUser(r.x, r.y, pageNum);
        XYPoint b = annotList.getPdfRender().cvtDevToScaledUser(r.x + r.width, r.y + r.height, pageNum);
        return makeScalarRect(new XYRect(a.x, a.y, b.x - a.x, b.y - a.y));
    }

    /** The same rectangle with a non-negative width and height. */
    XYRect makeScalarRect(XYRect r) {
        int x = Math.min(r.x, r.x + r.width);
        int y = Math.min(r.y, r.y + r.height);
        return new XYRect(x, y, Math.abs(r.width), Math.abs(r.height));
    }

    /** A rectangle array of four numbers, in hundredths; throws when key holds none. */
    XYRect parseRect(PDFDict d, String key) throws Exception {
        Object o = d.lookup(key);
        if (!(o instanceof PDFArray) || ((PDFArray) o).size() != 4) {
            throw new Exception("Bad or missing rectangle " + key);
        }
        int[] v = new int[4];
        for (int i = 0; i < 4; i++) {
            Object n = ((PDFArray) o).get(i);
            if (!(n instanceof Number)) {
                throw new Exception("Bad rectangle " + key);
            }
            v[i] = (int) Math.round(((Number) n).doubleValue() * 100);
        }
        return makeScalarRect(new XYRect(v[0], v[1], v[2] - v[0], v[3] - v[1]));
    }

    /** Intent code of an /IT name; none by default. */
    protected int parseIntent(String intent) {
        return 0;
    }

    static XYRect createClipBox(float left, float top, float right, float bottom, float pad) {
        return PdfUtils.createClipBox(left, top, right, bottom, pad);
    }
}
