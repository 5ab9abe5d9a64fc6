package com.tf.thinkdroid.show.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.tf.show.doc.Slide;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.graphics.SlideRenderer;
import com.tf.thinkdroid.show.view.SlideViewProvider;

import java.awt.Dimension;

/**
 * Shows one slide of the document (the provider's) at the view handler's zoom: the view is the
 * slide's size times the zoom, inside the screen scroller. Without a document of its own it shows
 * the one that the activity's core holds.
 */
public class SlideView extends View {

    private final AsyncShowDoc doc;
    private final SlideViewProvider provider;

    public SlideView(Context context, AsyncShowDoc doc, SlideViewProvider provider) {
        super(context);
        this.doc = doc;
        this.provider = provider;
    }

    private float getZoom() {
        return ((ShowActivity) getContext()).viewHandler.getZoom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Dimension size = ((ShowActivity) getContext()).viewHandler.getSlideSize();
        if (size == null) {
            setMeasuredDimension(0, 0);
        } else {
            float zoom = getZoom();
            setMeasuredDimension(Math.round(size.width * zoom), Math.round(size.height * zoom));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AsyncShowDoc d = doc != null ? doc : ((ShowActivity) getContext()).getCore().getDocumentController().getAsyncShowDoc();
        Slide slide = d == null ? null : d.getSlide(provider.getSlideIndex());
        if (slide != null) {
            float zoom = getZoom();
            canvas.save();
            canvas.scale(zoom, zoom);
            drawSlide(getContext(), canvas, slide);
            canvas.restore();
        }
    }

    protected boolean drawSlide(Context context, Canvas canvas, Slide slide) {
        return SlideRenderer.drawSlide(context, canvas, slide);
    }

    /** The slide or its size changed: measured and drawn again. */
    public void invalidateCache() {
        requestLayout();
        invalidate();
    }
}
