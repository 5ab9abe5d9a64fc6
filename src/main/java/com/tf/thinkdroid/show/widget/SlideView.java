package com.tf.thinkdroid.show.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.tf.drawing.IShape;

import com.tf.show.doc.Slide;
import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.widget.track.Tracker;
import com.tf.thinkdroid.drawing.edit.ShapeBoundsAdapter;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.graphics.EditableSlideRenderer;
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
    /** Whether the edit guides (the tracker's frame) are drawn. */
    protected boolean drawGuides;
    /** The renderer while a subclass's drawSlide runs. */
    protected EditableSlideRenderer currentSlideRenderer;
    private Tracker<IShape> tracker;
    private DualGestureDetector detector;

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
            drawSlide(getContext(), canvas, slide, true);
            canvas.restore();
            if (drawGuides && tracker != null) {
                tracker.setScale(zoom);
                tracker.draw(canvas);
            }
        }
    }

    protected boolean drawSlide(Context context, Canvas canvas, Slide slide) {
        return SlideRenderer.drawSlide(context, canvas, slide);
    }

    protected boolean drawSlide(Context context, Canvas canvas, Slide slide, boolean drawExtendedShapes) {
        return drawSlide(context, canvas, slide);
    }

    /** The shapes of the slide are edited through the adapter (this view edits none). */
    public void setShapeBoundsAdapter(ShapeBoundsAdapter adapter, Tracker.OnTargetChangeListener<IShape> listener) {
    }

    /** The tracker that the touches go to, and that draws over the slide (null: none). */
    public void setTracker(Tracker<IShape> t) {
        tracker = t;
        detector = t == null ? null : new DualGestureDetector(getContext(), t);
        if (t != null) {
            t.setView(this);
        }
    }

    public Tracker<IShape> getTracker() {
        return tracker;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (detector == null) {
            return super.onTouchEvent(event);
        }
        tracker.setScale(getZoom());
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            tracker.onUp(event);
        }
        return true;
    }

    /** The slide or its size changed: measured and drawn again. */
    public void invalidateCache() {
        requestLayout();
        invalidate();
    }
}
