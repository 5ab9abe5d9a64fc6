package com.tf.thinkdroid.pdf.pdf;

import android.graphics.Bitmap;
import android.util.Log;

import com.tf.thinkdroid.pdf.render.ColorMode;
import com.tf.thinkdroid.pdf.render.PDFObserver;
import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.XYDimension;
import com.tf.thinkdroid.pdf.render.XYPoint;
import com.tf.thinkdroid.pdf.render.XYRect;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The document engine. open() loads the file on a worker thread, which does all parsing,
 * rendering and text extraction (through PDFBox), and reports to the observer with the update
 * types that PDFHandler handles: 2 loading, 4 password needed, 1 fatal error (arg = string id),
 * 3 loaded; then per page 15 page finished (its bitmap ready), 5 page error, 14 out of memory,
 * 10 text blocks ready, 17 links ready, 16 thumbnail ready. Page coordinates are points from the
 * top-left corner of the page as displayed (its /Rotate applied).
 */
public final class CpdfRender {
    private static final String TAG = "CpdfRender";
    /** Largest side of a page bitmap in pixels. */
    private static final int MAX_BITMAP_SIDE = 4096;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    public ColorMode colorMode = new ColorMode();
    public int thumbnailBitmapSize = 96 * 128;
    public boolean thumbnailsVisible;
    public boolean bitmapCacheEnabled = true;
    public RenderOut renderOut = new RenderOut();

    private final PDFObserver observer;
    private final ExecutorService worker;
    private volatile PDDocument doc;
    private XRef xref;
    private PDFRenderer renderer;
    private int numPages;
    private float[] pageWidths;
    private float[] pageHeights;

    private final Map<Integer, Bitmap> thumbnails = new HashMap<Integer, Bitmap>();
    private final Set<Integer> thumbnailsPending = new HashSet<Integer>();
    private int thumbnailGeneration;

    private Bitmap pageBitmap;
    private int pageBitmapNum;
    private float pageBitmapScale;
    private ColorMode pageBitmapMode;
    private final Map<Integer, PageText> texts = new HashMap<Integer, PageText>();

    private int zoomPageNum;
    private int hUserDPI = 72;
    private int vUserDPI = 72;

    public CpdfRender(PDFObserver observer) {
        this.observer = observer;
        this.worker = Executors.newSingleThreadExecutor();
    }

    // ---------------------------------------------------------------- document

    /**
     * Loads the document at pathName on the worker; a null password is the empty one.
     */
    public final void open(final String pathName, final String password) {
        post(new Runnable() {
            public void run() {
                load(pathName, password);
            }
        });
    }

    private void load(String path, String password) {
        update(2, 0);
        PDDocument d = null;
        try {
            d = Loader.loadPDF(new File(path), password == null ? "" : password);
            int n = d.getNumberOfPages();
            float[] w = new float[n];
            float[] h = new float[n];
            for (int i = 0; i < n; i++) {
                PDPage page = d.getPage(i);
                PDRectangle box = page.getCropBox();
                boolean turned = (rotation(page) % 180) != 0;
                w[i] = turned ? box.getHeight() : box.getWidth();
                h[i] = turned ? box.getWidth() : box.getHeight();
            }
            if (observer.pdfCancelled()) {
                d.close();
                return;
            }
            pageWidths = w;
            pageHeights = h;
            numPages = n;
            xref = new XRef(d);
            renderer = new PDFRenderer(d);
            doc = d;
            update(3, 0);
        } catch (InvalidPasswordException e) {
            update(4, 0);
        } catch (IOException e) {
            Log.e(TAG, "open failed: " + path, e);
            closeQuietly(d);
            update(1, com.tf.thinkdroid.common.R.string.tfp_err_open_file);
        } catch (OutOfMemoryError e) {
            closeQuietly(d);
            update(1, com.tf.thinkdroid.common.R.string.tfp_err_out_of_memory);
        }
    }

    public final boolean isOpen() {
        return doc != null;
    }

    public final int getNumPages() {
        return numPages;
    }

    /**
     * Ends the worker and closes the document once the running job is over; pending jobs are
     * dropped.
     */
    public final void close() {
        worker.shutdownNow();
        final PDDocument d = doc;
        doc = null;
        if (d != null) {
            Thread t = new Thread(new Runnable() {
                public void run() {
                    try {
                        worker.awaitTermination(60, java.util.concurrent.TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // close it anyway
                    }
                    closeQuietly(d);
                }
            });
            t.start();
        }
        synchronized (thumbnails) {
            thumbnails.clear();
            thumbnailsPending.clear();
        }
    }

    /**
     * Writes the document to pathName (through a temporary file beside it). Returns false on
     * failure.
     */
    public final boolean save(final String path) {
        Boolean ok = call(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                File target = new File(path);
                File tmp = new File(target.getParentFile(), target.getName() + ".tmp");
                doc.save(tmp);
                if (!tmp.renameTo(target)) {
                    target.delete();
                    if (!tmp.renameTo(target)) {
                        if (target.exists()) {
                            tmp.delete();
                        }
                        return Boolean.FALSE;
                    }
                }
                return Boolean.TRUE;
            }
        });
        return ok != null && ok.booleanValue();
    }

    public final boolean okToPrint() {
        return doc != null && doc.getCurrentAccessPermission().canPrint();
    }

    public final boolean okToExtractText() {
        return doc != null && doc.getCurrentAccessPermission().canExtractContent();
    }

    /**
     * A text entry of /Info (key without '/'), or null.
     */
    public final String getInfoString(String key) {
        COSDictionary info = infoDict();
        return info == null ? null : info.getString(key);
    }

    /**
     * A date entry of /Info, or null when absent or not a date.
     */
    public final GregorianCalendar getInfoDate(String key) {
        COSDictionary info = infoDict();
        Calendar cal = (info == null) ? null : info.getDate(key);
        if (cal == null || cal instanceof GregorianCalendar) {
            return (GregorianCalendar) cal;
        }
        GregorianCalendar g = new GregorianCalendar(cal.getTimeZone());
        g.setTimeInMillis(cal.getTimeInMillis());
        return g;
    }

    private COSDictionary infoDict() {
        PDDocument d = doc;
        return d == null ? null : d.getDocumentInformation().getCOSObject();
    }

    /**
     * The top-level outline items, or null when the document has no outline.
     */
    public final Vector<OutlineItem> getOutline() {
        return call(new Callable<Vector<OutlineItem>>() {
            public Vector<OutlineItem> call() {
                PDFDict catalog = new PDFDict(xref, doc.getDocumentCatalog().getCOSObject());
                Object outlines = catalog.lookup("/Outlines");
                if (!(outlines instanceof PDFDict)) {
                    return null;
                }
                PDFDict dict = (PDFDict) outlines;
                return OutlineItem.readItemList(dict.get("/First"), dict.get("/Last"), xref);
            }
        });
    }

    public final Page getPage(final int pageNum) {
        return call(new Callable<Page>() {
            public Page call() {
                return new Page(xref, doc.getPage(pageNum - 1), pageNum);
            }
        });
    }

    // ---------------------------------------------------------------- geometry

    /**
     * Size of a page as displayed at the given resolutions, in pixels.
     */
    public final XYDimension getPageDimensions(int pageNum, int hDPI, int vDPI) {
        if (numPages == 0) {
            return new XYDimension(hDPI * 17 / 2, vDPI * 11);
        }
        int i = Math.max(0, Math.min(numPages - 1, pageNum - 1));
        return new XYDimension(Math.round(pageWidths[i] * hDPI / 72f), Math.round(pageHeights[i] * vDPI / 72f));
    }

    /**
     * Converts user space (origin bottom-left of the media, y up) to page coordinates.
     */
    static float[] userToPage(PDPage page, float x, float y) {
        PDRectangle box = page.getCropBox();
        float u = x - box.getLowerLeftX();
        float v = y - box.getLowerLeftY();
        float w = box.getWidth();
        float h = box.getHeight();
        switch (rotation(page)) {
        case 90:
            return new float[] { v, u };
        case 180:
            return new float[] { w - u, v };
        case 270:
            return new float[] { h - v, w - u };
        default:
            return new float[] { u, h - v };
        }
    }

    private static float[] pageToUser(PDPage page, float px, float py) {
        PDRectangle box = page.getCropBox();
        float w = box.getWidth();
        float h = box.getHeight();
        float u;
        float v;
        switch (rotation(page)) {
        case 90:
            u = py;
            v = px;
            break;
        case 180:
            u = w - px;
            v = py;
            break;
        case 270:
            u = w - py;
            v = h - px;
            break;
        default:
            u = px;
            v = h - py;
        }
        return new float[] { u + box.getLowerLeftX(), v + box.getLowerLeftY() };
    }

    private static int rotation(PDPage page) {
        return ((page.getRotation() % 360) + 360) % 360;
    }

    /**
     * Records the zoom at which the page is shown; cvtScaledUserToDev/cvtDevToScaledUser use it.
     */
    public final void setPdfPageZoom(int pageNum, int hUserDPI, int vUserDPI, int hDevDPI, int vDevDPI,
            int screenW, int screenH, boolean textOnly, boolean readMode) {
        this.zoomPageNum = pageNum;
        this.hUserDPI = hUserDPI;
        this.vUserDPI = vUserDPI;
    }

    public final boolean hasCTM(int pageNum) {
        return doc != null && zoomPageNum == pageNum;
    }

    /**
     * User space point in hundredths of a point to pixels from the page's top-left at the
     * recorded zoom.
     */
    public final XYPoint cvtScaledUserToDev(final int x, final int y, final int pageNum) {
        return call(new Callable<XYPoint>() {
            public XYPoint call() {
                float[] p = userToPage(doc.getPage(pageNum - 1), x / 100f, y / 100f);
                return new XYPoint(Math.round(p[0] * hUserDPI / 72f), Math.round(p[1] * vUserDPI / 72f));
            }
        });
    }

    /**
     * Pixels from the page's top-left at the recorded zoom to user space in hundredths.
     */
    public final XYPoint cvtDevToScaledUser(final int x, final int y, final int pageNum) {
        return call(new Callable<XYPoint>() {
            public XYPoint call() {
                float[] p = pageToUser(doc.getPage(pageNum - 1), x * 72f / hUserDPI, y * 72f / vUserDPI);
                return new XYPoint(Math.round(p[0] * 100), Math.round(p[1] * 100));
            }
        });
    }

    // ---------------------------------------------------------------- page bitmaps

    /**
     * Renders the page at scale (pixels per point) on the worker unless its bitmap at that scale
     * and colour mode is there already; reports 15 when it is ready (5 on error, 14 out of memory).
     */
    public final void loadPage(final int pageNum, final float scale) {
        post(new Runnable() {
            public void run() {
                if (doc == null || pageNum < 1 || pageNum > numPages) {
                    return;
                }
                synchronized (CpdfRender.this) {
                    if (pageBitmap != null && pageBitmapNum == pageNum && pageBitmapScale == scale
                            && colorMode.equals(pageBitmapMode)) {
                        update(15, pageNum);
                        return;
                    }
                }
                ColorMode mode = colorMode;
                try {
                    Bitmap bitmap = render(pageNum, scale, mode);
                    synchronized (CpdfRender.this) {
                        pageBitmap = bitmap;
                        pageBitmapNum = pageNum;
                        pageBitmapScale = scale;
                        pageBitmapMode = mode;
                    }
                    update(15, pageNum);
                } catch (IOException e) {
                    Log.e(TAG, "page " + pageNum, e);
                    update(5, pageNum);
                } catch (OutOfMemoryError e) {
                    update(14, pageNum);
                }
            }
        });
    }

    /**
     * The last rendered page bitmap if it shows pageNum, else null.
     */
    public final synchronized Bitmap getPageBitmap(int pageNum) {
        return (pageBitmapNum == pageNum) ? pageBitmap : null;
    }

    /**
     * Pixels per point of getPageBitmap(pageNum), 0 when there is none or it has another colour
     * mode than colorMode.
     */
    public final synchronized float getPageBitmapScale(int pageNum) {
        return (pageBitmapNum == pageNum && pageBitmap != null && colorMode.equals(pageBitmapMode))
                ? pageBitmapScale : 0;
    }

    private Bitmap render(int pageNum, float scale, ColorMode mode) throws IOException {
        int i = pageNum - 1;
        float side = Math.max(pageWidths[i], pageHeights[i]) * scale;
        if (side > MAX_BITMAP_SIDE) {
            scale = scale * MAX_BITMAP_SIDE / side;
        }
        BufferedImage image = renderer.renderImage(i, scale, ImageType.RGB);
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        if (mode != null && !mode.original) {
            for (int p = 0; p < pixels.length; p++) {
                pixels[p] = mode.apply(pixels[p]);
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    public final Vector<RenderObj> getObjs(int pageNum, boolean annots) {
        return annots ? renderOut.getAnnotRenderObjs() : new Vector<RenderObj>();
    }

    public final boolean isPageBlank(int pageNum) {
        return false;
    }

    /** Pages are always drawn from bitmaps. */
    public final boolean getDrawWithBitmap(int pageNum) {
        return true;
    }

    public final boolean isTextOnly(int pageNum) {
        return false;
    }

    // ---------------------------------------------------------------- thumbnails

    public final Bitmap getThumbnailBitmap(int pageNum) {
        synchronized (thumbnails) {
            return thumbnails.get(pageNum);
        }
    }

    public final void clearThumbnailCache() {
        synchronized (thumbnails) {
            thumbnails.clear();
            thumbnailsPending.clear();
            thumbnailGeneration++;
        }
    }

    /**
     * Drops the queued thumbnails when the strip is hidden.
     */
    public final void thumbnailStateChanged() {
        if (!thumbnailsVisible) {
            synchronized (thumbnails) {
                thumbnailsPending.clear();
                thumbnailGeneration++;
            }
        }
    }

    /**
     * The strip shows pages firstPage..lastPage: renders those not cached yet (16 for each).
     */
    public final void setThumbnailArray(int firstPage, int lastPage) {
        for (int p = Math.max(1, firstPage); p <= Math.min(lastPage, numPages); p++) {
            final int pageNum = p;
            final int generation;
            synchronized (thumbnails) {
                if (thumbnails.containsKey(pageNum) || !thumbnailsPending.add(pageNum)) {
                    continue;
                }
                generation = thumbnailGeneration;
            }
            post(new Runnable() {
                public void run() {
                    synchronized (thumbnails) {
                        if (generation != thumbnailGeneration || doc == null) {
                            return;
                        }
                    }
                    int i = pageNum - 1;
                    float area = pageWidths[i] * pageHeights[i];
                    float scale = (float) Math.sqrt(Math.max(1, thumbnailBitmapSize) / area);
                    Bitmap bitmap;
                    try {
                        bitmap = render(pageNum, scale, null);
                    } catch (IOException e) {
                        Log.e(TAG, "thumbnail " + pageNum, e);
                        return;
                    } catch (OutOfMemoryError e) {
                        return;
                    }
                    synchronized (thumbnails) {
                        thumbnailsPending.remove(pageNum);
                        if (generation != thumbnailGeneration) {
                            return;
                        }
                        thumbnails.put(pageNum, bitmap);
                    }
                    update(16, pageNum);
                }
            });
        }
    }

    // ---------------------------------------------------------------- text

    /**
     * Command 3 extracts the page's text blocks and links (10, then 17). Other commands are none
     * of this engine's.
     */
    public final void setNewBlockerCmd(int cmd, final int pageNum, boolean force, boolean readMode) {
        if (cmd != 3) {
            return;
        }
        post(new Runnable() {
            public void run() {
                if (doc == null || pageNum < 1 || pageNum > numPages) {
                    return;
                }
                try {
                    pageText(pageNum);
                    update(10, pageNum);
                    update(17, pageNum);
                } catch (IOException e) {
                    update(5, pageNum);
                }
            }
        });
    }

    /**
     * The page's text, lines separated by '\n'; "" when it has none.
     */
    public final String getPageText(final int pageNum) {
        PageText t = textOf(pageNum);
        return t == null ? "" : t.text.toString();
    }

    /**
     * The page's paragraphs in reading order.
     */
    public final Vector<String> getTextBlocks(int pageNum) {
        PageText t = textOf(pageNum);
        return t == null ? new Vector<String>() : t.blocks;
    }

    /**
     * Where text occurs on the page, ignoring case and line breaks: one rectangle per line of
     * each hit, in page points.
     */
    public final Vector<XYRect> findText(int pageNum, String text) {
        Vector<XYRect> rects = new Vector<XYRect>();
        PageText t = textOf(pageNum);
        if (t == null || text == null || text.length() == 0) {
            return rects;
        }
        String hay = t.text.toString().replace('\n', ' ').toLowerCase(Locale.ROOT);
        String needle = text.toLowerCase(Locale.ROOT);
        for (int at = hay.indexOf(needle); at >= 0; at = hay.indexOf(needle, at + needle.length())) {
            XYRect cur = null;
            for (int c = at; c < at + needle.length(); c++) {
                float[] b = t.boxes.get(c);
                if (b == null) {
                    cur = null;
                    continue;
                }
                if (cur != null && Math.abs(cur.y - b[1]) <= 1) {
                    int right = Math.max(cur.x + cur.width, Math.round(b[0] + b[2]));
                    cur.x = Math.min(cur.x, Math.round(b[0]));
                    cur.width = right - cur.x;
                    cur.height = Math.max(cur.height, Math.round(b[3]));
                } else {
                    cur = new XYRect(Math.round(b[0]), Math.round(b[1]), Math.round(b[2]), Math.round(b[3]));
                    rects.add(cur);
                }
            }
        }
        return rects;
    }

    /**
     * The first page from startPage on (dir 1) or back (dir 2) whose text holds text; 0 if none.
     */
    public final int findPage(String text, int startPage, int dir) {
        int step = (dir == 2) ? -1 : 1;
        String needle = text.toLowerCase(Locale.ROOT);
        for (int p = startPage; p >= 1 && p <= numPages; p += step) {
            if (getPageText(p).replace('\n', ' ').toLowerCase(Locale.ROOT).contains(needle)) {
                return p;
            }
        }
        return 0;
    }

    /**
     * The page's link areas (page points in LinkAction.rect) with their actions.
     */
    public final Vector<LinkAction> getLinks(final int pageNum) {
        Vector<LinkAction> links = call(new Callable<Vector<LinkAction>>() {
            public Vector<LinkAction> call() throws IOException {
                Vector<LinkAction> v = new Vector<LinkAction>();
                PDPage page = doc.getPage(pageNum - 1);
                for (PDAnnotation a : page.getAnnotations()) {
                    if (!(a instanceof PDAnnotationLink) || a.getRectangle() == null) {
                        continue;
                    }
                    LinkAction action = LinkAction.create(doc, a.getCOSObject());
                    if (action == null) {
                        continue;
                    }
                    PDRectangle r = a.getRectangle();
                    float[] p1 = userToPage(page, r.getLowerLeftX(), r.getLowerLeftY());
                    float[] p2 = userToPage(page, r.getUpperRightX(), r.getUpperRightY());
                    int x = Math.round(Math.min(p1[0], p2[0]));
                    int y = Math.round(Math.min(p1[1], p2[1]));
                    action.rect = new XYRect(x, y, Math.round(Math.max(p1[0], p2[0])) - x,
                            Math.round(Math.max(p1[1], p2[1])) - y);
                    v.add(action);
                }
                return v;
            }
        });
        return links == null ? new Vector<LinkAction>() : links;
    }

    private PageText textOf(final int pageNum) {
        if (pageNum < 1 || pageNum > numPages) {
            return null;
        }
        return call(new Callable<PageText>() {
            public PageText call() throws IOException {
                return pageText(pageNum);
            }
        });
    }

    /** Worker only. */
    private PageText pageText(int pageNum) throws IOException {
        synchronized (texts) {
            PageText t = texts.get(pageNum);
            if (t != null) {
                return t;
            }
        }
        PageText t = new PageText();
        t.setStartPage(pageNum);
        t.setEndPage(pageNum);
        t.setSortByPosition(true);
        t.getText(doc);
        t.endBlock();
        synchronized (texts) {
            texts.put(pageNum, t);
        }
        return t;
    }

    /**
     * A page's text with the box (x, y, width, height in page points) of each character; word
     * and line separators have none. Paragraphs become blocks.
     */
    private static final class PageText extends PDFTextStripper {
        final StringBuilder text = new StringBuilder();
        final Vector<float[]> boxes = new Vector<float[]>();
        final Vector<String> blocks = new Vector<String>();
        private int blockStart;

        protected void writeString(String s, List<TextPosition> positions) {
            for (TextPosition tp : positions) {
                String u = tp.getUnicode();
                float h = tp.getHeightDir();
                float[] box = { tp.getXDirAdj(), tp.getYDirAdj() - h, tp.getWidthDirAdj(), h };
                for (int i = 0; i < u.length(); i++) {
                    text.append(u.charAt(i));
                    boxes.add(box);
                }
            }
        }

        private void separator(char c) {
            text.append(c);
            boxes.add(null);
        }

        protected void writeWordSeparator() {
            separator(' ');
        }

        protected void writeLineSeparator() {
            separator('\n');
        }

        protected void writeParagraphEnd() {
            endBlock();
        }

        void endBlock() {
            String block = text.substring(blockStart).replace('\n', ' ').trim();
            if (block.length() > 0) {
                blocks.add(block);
                if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
                    separator('\n');
                }
            }
            blockStart = text.length();
        }
    }

    // ---------------------------------------------------------------- worker

    private void update(int type, int pageNum) {
        if (!observer.pdfCancelled()) {
            observer.pdfUpdate(type, pageNum);
        }
    }

    private void post(Runnable job) {
        try {
            worker.execute(job);
        } catch (java.util.concurrent.RejectedExecutionException e) {
            // closed
        }
    }

    /**
     * Runs job on the worker and waits for it; null when the document is closed or the job fails.
     */
    private <T> T call(Callable<T> job) {
        if (doc == null) {
            return null;
        }
        try {
            Future<T> f = worker.submit(job);
            return f.get();
        } catch (Exception e) {
            Log.e(TAG, "engine call failed", e);
            return null;
        } 
    }

    private static void closeQuietly(PDDocument d) {
        if (d != null) {
            try {
                d.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
