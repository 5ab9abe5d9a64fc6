package com.tf.thinkdroid.pdf.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;

/**
 * Lays out and draws the current page in the view: zoom level, rotation, scrolling and the
 * conversion between device pixels and page points. One page is shown at a time.
 *
 * Zoom levels: 0 fit page, 1 fit width, 2 fit height, any other value is a percentage times 100
 * (2500 = 25 %). At 100 % a point is screenDPI/72 pixels. Scroll is the view's top-left corner in
 * pixels of the zoomed page; a page narrower (lower) than the view is centred.
 */
public final class RenderContext {
    public static final int ZOOM_FIT_PAGE = 0;
    public static final int ZOOM_FIT_WIDTH = 1;
    public static final int ZOOM_FIT_HEIGHT = 2;
    public static final int MIN_ZOOM = 1000;
    public static final int MAX_ZOOM = 80000;

    public int hUserDPI;
    public int vUserDPI;
    public int hDevDPI;
    public int vDevDPI;

    private final PDFObserver observer;
    private final CpdfRender pdfRender;
    private int displayW;
    private int displayH;
    private int viewW;
    private int viewH;
    private final int scrollbarWH;
    private int rotation;
    private final int layout;
    private final int alignment;
    private final int bgColor;
    private final Drawable bgDrawable;

    private int pageNum = 1;
    private int zoomLevel = ZOOM_FIT_WIDTH;
    private float requestedScale;
    private ColorMode requestedMode;
    private boolean rendering;
    private int lastNumObjs;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public RenderContext(PDFObserver observer, CpdfRender pdfRender, int screenW, int screenH, int screenDPI,
            int scrollbarWH, int rotation, int layout, int alignment, int bgColor, Drawable bgDrawable) {
        this.observer = observer;
        this.pdfRender = pdfRender;
        this.displayW = screenW;
        this.displayH = screenH;
        this.viewW = screenW;
        this.viewH = screenH;
        this.hDevDPI = screenDPI;
        this.vDevDPI = screenDPI;
        this.scrollbarWH = scrollbarWH;
        this.rotation = normalize(rotation);
        this.layout = layout;
        this.alignment = alignment;
        this.bgColor = bgColor;
        this.bgDrawable = bgDrawable;
        calcDPI();
    }

    private static int normalize(int degrees) {
        return ((degrees % 360) + 360) % 360 / 90 * 90;
    }

    // ---------------------------------------------------------------- sizes and state

    /** Size of the view that shows the pages; zero sizes (not laid out yet) are ignored. */
    public final void setScreenSize(int w, int h) {
        if (w > 0 && h > 0) {
            viewW = w;
            viewH = h;
            calcDPI();
        }
    }

    /** The display changed size (orientation); the view takes it until it is laid out again. */
    public final void updateDisplaySize(int w, int h) {
        displayW = w;
        displayH = h;
        viewW = w;
        viewH = h;
        calcDPI();
    }

    public final int getViewWidth() {
        return viewW;
    }

    public final int getViewHeight() {
        return viewH;
    }

    public final int getDisplayWidth() {
        return displayW;
    }

    public final int getDisplayHeight() {
        return displayH;
    }

    public final void setPage(int pageNum) {
        if (this.pageNum != pageNum) {
            this.pageNum = pageNum;
            reset(true);
            calcDPI();
        }
    }

    /** Current page and zoom level together. */
    public final void setPage(int pageNum, int zoomLevel) {
        setPage(pageNum);
        setZoomLevel(zoomLevel);
    }

    public final int getPage() {
        return pageNum;
    }

    public final void setZoomLevel(int level) {
        if (level > ZOOM_FIT_HEIGHT) {
            level = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
        }
        zoomLevel = level;
        calcDPI();
    }

    public final int getZoomLevel() {
        return zoomLevel;
    }

    /** The zoom in percent times 100 that the current level gives on the current page. */
    public final int getZoomPercent() {
        switch (zoomLevel) {
        case ZOOM_FIT_PAGE:
            return calcFitPageZoomLevel();
        case ZOOM_FIT_WIDTH:
            return fitZoom(true, false);
        case ZOOM_FIT_HEIGHT:
            return fitZoom(false, true);
        default:
            return zoomLevel;
        }
    }

    /** Rotation by the user in degrees clockwise: 0, 90, 180 or 270. */
    public final void setRotation(int degrees) {
        rotation = normalize(degrees);
        reset(true);
        calcDPI();
    }

    public final int getRotation() {
        return rotation;
    }

    public final int getLayout() {
        return layout;
    }

    public final int getAlignment() {
        return alignment;
    }

    /** The zoom level (percent times 100) at which the whole current page fits the view. */
    public final int calcFitPageZoomLevel() {
        return fitZoom(true, true);
    }

    private int fitZoom(boolean width, boolean height) {
        XYDimension page = rotatedPageSize(hDevDPI, vDevDPI);
        float fw = (float) (viewW - scrollbarWH) / Math.max(1, page.width);
        float fh = (float) viewH / Math.max(1, page.height);
        float f = width && height ? Math.min(fw, fh) : (width ? fw : fh);
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.round(f * 10000)));
    }

    private void calcDPI() {
        int percent = getZoomPercent();
        hUserDPI = Math.max(1, hDevDPI * percent / 10000);
        vUserDPI = Math.max(1, vDevDPI * percent / 10000);
    }

    /** Size at the given resolutions of the current page, rotated by the user. */
    private XYDimension rotatedPageSize(int hDPI, int vDPI) {
        XYDimension d = pdfRender.getPageDimensions(pageNum, hDPI, vDPI);
        if (rotation == 90 || rotation == 270) {
            return new XYDimension(d.height, d.width);
        }
        return d;
    }

    /** Size in pixels of the current page at the current zoom and rotation. */
    public final XYDimension getPageSize() {
        return rotatedPageSize(hUserDPI, vUserDPI);
    }

    /** Pixels per page point at the current zoom. */
    public final float getScale() {
        return hUserDPI / 72f;
    }

    /** Scroll limited to the page: from 0 to the part of the page that does not fit. */
    public final XYPoint clampScroll(XYPoint scroll) {
        XYDimension page = getPageSize();
        int x = Math.max(0, Math.min(scroll == null ? 0 : scroll.x, page.width - viewW));
        int y = Math.max(0, Math.min(scroll == null ? 0 : scroll.y, page.height - viewH));
        return new XYPoint(x, y);
    }

    /** Where the page's top-left corner lies in the view. */
    public final XYPoint getPageOrigin(XYPoint scroll) {
        XYDimension page = getPageSize();
        int x = page.width < viewW ? (viewW - page.width) / 2 : -(scroll == null ? 0 : scroll.x);
        int y = page.height < viewH ? (viewH - page.height) / 2 : -(scroll == null ? 0 : scroll.y);
        return new XYPoint(x, y);
    }

    // ---------------------------------------------------------------- coordinates

    /** Page point (from the top-left of the page as the document shows it) to view pixels. */
    public final XYPoint pageToDev(float px, float py, XYPoint scroll) {
        XYDimension d = pdfRender.getPageDimensions(pageNum, 72, 72);
        float rx;
        float ry;
        switch (rotation) {
        case 90:
            rx = d.height - py;
            ry = px;
            break;
        case 180:
            rx = d.width - px;
            ry = d.height - py;
            break;
        case 270:
            rx = py;
            ry = d.width - px;
            break;
        default:
            rx = px;
            ry = py;
        }
        XYPoint origin = getPageOrigin(scroll);
        float s = getScale();
        return new XYPoint(origin.x + Math.round(rx * s), origin.y + Math.round(ry * s));
    }

    /** View pixels to page points; the inverse of pageToDev. */
    public final XYPoint devToPage(int x, int y, XYPoint scroll) {
        XYDimension d = pdfRender.getPageDimensions(pageNum, 72, 72);
        XYPoint origin = getPageOrigin(scroll);
        float s = getScale();
        float rx = (x - origin.x) / s;
        float ry = (y - origin.y) / s;
        float px;
        float py;
        switch (rotation) {
        case 90:
            px = ry;
            py = d.height - rx;
            break;
        case 180:
            px = d.width - rx;
            py = d.height - ry;
            break;
        case 270:
            px = d.width - ry;
            py = rx;
            break;
        default:
            px = rx;
            py = ry;
        }
        return new XYPoint(Math.round(px), Math.round(py));
    }

    /** A rectangle in page points to view pixels. */
    public final XYRect pageToDev(XYRect r, XYPoint scroll) {
        XYPoint a = pageToDev(r.x, r.y, scroll);
        XYPoint b = pageToDev(r.x + r.width, r.y + r.height, scroll);
        int x = Math.min(a.x, b.x);
        int y = Math.min(a.y, b.y);
        return new XYRect(x, y, Math.abs(a.x - b.x), Math.abs(a.y - b.y));
    }

    // ---------------------------------------------------------------- drawing

    /**
     * Forgets what was drawn; full also forgets the requested page bitmap, so the next draw asks
     * the engine again (e.g. after a colour mode change).
     */
    public final void reset(boolean full) {
        lastNumObjs = 0;
        if (full) {
            requestedScale = 0;
            rendering = false;
        }
    }

    /** True while the engine renders the page bitmap that the last draw asked for. */
    public final boolean isRendering() {
        return rendering;
    }

    public final boolean isPageVisible(int pageNum) {
        return this.pageNum == pageNum;
    }

    public final int getLastNumObjs() {
        return lastNumObjs;
    }

    /**
     * Draws the current page at scroll onto canvas, scaling the engine's bitmap while one at the
     * current zoom and colour mode is rendered (asked for here when request is set), and pageMsg (if any) centred
     * over it. With no canvas it only asks for the bitmap and has the view redrawn (update 12).
     */
    public final void drawPages(Canvas canvas, XYPoint scroll, String pageMsg, boolean request) {
        float scale = getScale();
        Bitmap bitmap = pdfRender.getPageBitmap(pageNum);
        float have = pdfRender.getPageBitmapScale(pageNum);
        if (have == scale) {
            rendering = false;
        } else if (request && (requestedScale != scale || !pdfRender.colorMode.equals(requestedMode))) {
            requestedScale = scale;
            requestedMode = pdfRender.colorMode;
            rendering = true;
            pdfRender.loadPage(pageNum, scale);
        }
        if (canvas == null) {
            observer.pdfUpdate(12, pageNum);
            return;
        }
        if (bgDrawable != null) {
            bgDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(bgColor);
        }
        XYPoint origin = getPageOrigin(scroll);
        XYDimension page = getPageSize();
        boolean turned = rotation == 90 || rotation == 270;
        int w = turned ? page.height : page.width;
        int h = turned ? page.width : page.height;
        canvas.save();
        canvas.translate(origin.x, origin.y);
        canvas.rotate(rotation);
        int dx = (rotation == 180 || rotation == 270) ? -w : 0;
        int dy = (rotation == 90 || rotation == 180) ? -h : 0;
        RectF dst = new RectF(dx, dy, dx + w, dy + h);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), dst, paint);
        } else {
            paint.setColor(pdfRender.colorMode.paperColor);
            canvas.drawRect(dst, paint);
        }
        canvas.restore();
        if (pageMsg != null && pageMsg.length() > 0) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(hDevDPI / 6f);
            canvas.drawText(pageMsg, viewW / 2f, viewH / 2f, paint);
        }
        lastNumObjs = pdfRender.getObjs(pageNum, false).size();
    }
}
