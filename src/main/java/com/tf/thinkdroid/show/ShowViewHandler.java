package com.tf.thinkdroid.show;

import android.view.View;

import com.tf.thinkdroid.common.widget.TFScrollView;
import com.tf.thinkdroid.show.common.widget.DrawableSlidesView;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;

import java.awt.Dimension;

/**
 * The zoom of the slide view: "fit" shows the whole slide in the screen scroller, any other zoom
 * is a factor on the slide's size in pixels (1 = 100 %).
 */
public class ShowViewHandler {

    private final ShowActivity activity;
    public final ZoomHandler zoomHandler = new ZoomHandler(this);
    public boolean keepLocation = true;

    private boolean fit = true;
    private float zoom = 1f;

    ShowViewHandler(ShowActivity activity) {
        this.activity = activity;
    }

    /** The slide's size in pixels at 100 %, or null before the document has begun. */
    public Dimension getSlideSize() {
        AsyncShowDoc doc = activity.core.getDocumentController().getAsyncShowDoc();
        if (doc == null || doc.doc == null) {
            return null;
        }
        Dimension d = doc.doc.getPageSet().getPaperSize();
        return new Dimension((int) ShowUtils.twipToPixel(d.width), (int) ShowUtils.twipToPixel(d.height));
    }

    private TFScrollView getScroller() {
        return (TFScrollView) activity.findViewById(R.id.show_ui_screen_scroller);
    }

    public boolean isFitZoom() {
        return fit;
    }

    /** The zoom that shows the whole slide in the scroller. */
    float getFitZoom() {
        Dimension size = getSlideSize();
        TFScrollView scroller = getScroller();
        if (size == null || scroller == null || scroller.getWidth() == 0 || scroller.getHeight() == 0) {
            return 1f;
        }
        return Math.min((float) scroller.getWidth() / size.width, (float) scroller.getHeight() / size.height);
    }

    public float getZoom() {
        return fit ? getFitZoom() : zoom;
    }

    public void zoomToFit() {
        zoomHandler.setZoom(getFitZoom(), true, true);
    }

    public void zoom(float z) {
        zoomHandler.setZoom(z, false, false);
    }

    /** True when the slide view is larger than the scroller, so that it scrolls; never in the slide show, whose slide fits the screen. */
    public boolean isScrollable() {
        TFScrollView scroller = getScroller();
        View slide = activity.findViewById(R.id.show_ui_screen);
        return !activity.isFullScreenMode() && scroller != null && slide != null
                && (slide.getWidth() > scroller.getWidth() || slide.getHeight() > scroller.getHeight());
    }

    /** Draws the slide strip again, e.g. after more slides were read. */
    public void updateSlideThumb() {
        DrawableSlidesView strip = (DrawableSlidesView) activity.findViewById(R.id.show_ui_slidesview);
        if (strip != null) {
            strip.requestLayout();
            strip.invalidate();
        }
    }

    void apply(float z, boolean center, boolean fitZoom) {
        fit = fitZoom;
        zoom = z;
        View slide = activity.findViewById(R.id.show_ui_screen);
        if (slide != null) {
            slide.requestLayout();
            slide.invalidate();
        }
        TFScrollView scroller = getScroller();
        if (center && scroller instanceof SlideScrollView) {
            ((SlideScrollView) scroller).setCentered();
        }
    }
}
