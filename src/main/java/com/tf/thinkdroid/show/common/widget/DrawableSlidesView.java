package com.tf.thinkdroid.show.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.tf.show.doc.Slide;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.graphics.SlideRenderer;

import java.awt.Dimension;

/**
 * The slide strip: a thumbnail of each slide read so far, one under another (landscape) or side by
 * side (portrait), the active one framed by the selection drawable. A tap on a thumbnail makes its
 * slide the active one.
 */
public class DrawableSlidesView extends View {

    private static final int SPACING = 12;

    private Drawable selectionDrawable;
    private final Paint border = new Paint();
    private int previousOrientation = -1;
    private int previousFirstVisibleIndex = -1;
    private boolean previousHasSelectedSlide;
    private float downX;
    private float downY;

    public DrawableSlidesView(Context context) {
        super(context);
    }

    public DrawableSlidesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ShowActivity getActivity() {
        return (ShowActivity) getContext();
    }

    private AsyncShowDoc getDoc() {
        return getActivity().getCore().getDocumentController().getAsyncShowDoc();
    }

    private int getSlideCount() {
        AsyncShowDoc doc = getDoc();
        return doc == null ? 0 : doc.getLoadedSlideCount();
    }

    /** LinearLayout.VERTICAL in landscape (the strip at the side), else HORIZONTAL. */
    public int getOrientation() {
        return getActivity().portrait ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL;
    }

    private Dimension getSlideSize() {
        Dimension size = getActivity().viewHandler.getSlideSize();
        return size == null || size.width == 0 ? new Dimension(960, 720) : size;
    }

    /** The size of a thumbnail: the strip's side less the spacing, in the slide's proportions. */
    private float[] getThumbSize() {
        Dimension size = getSlideSize();
        if (getOrientation() == LinearLayout.VERTICAL) {
            float w = Math.max(1, getWidth() - 2 * SPACING);
            return new float[] { w, w * size.height / size.width };
        }
        float h = Math.max(1, getHeight() - 2 * SPACING);
        return new float[] { h * size.width / size.height, h };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Dimension size = getSlideSize();
        int n = getSlideCount();
        if (getOrientation() == LinearLayout.VERTICAL) {
            int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 160 : MeasureSpec.getSize(widthMeasureSpec);
            float thumb = (float) (w - 2 * SPACING) * size.height / size.width;
            setMeasuredDimension(w, (int) (n * (thumb + SPACING) + SPACING));
        } else {
            int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? 120 : MeasureSpec.getSize(heightMeasureSpec);
            float thumb = (float) (h - 2 * SPACING) * size.width / size.height;
            setMeasuredDimension((int) (n * (thumb + SPACING) + SPACING), h);
        }
    }

    /** The left and top of the thumbnail of slide i. */
    private float[] getThumbOrigin(int i) {
        float[] thumb = getThumbSize();
        if (getOrientation() == LinearLayout.VERTICAL) {
            return new float[] { SPACING, SPACING + i * (thumb[1] + SPACING) };
        }
        return new float[] { SPACING + i * (thumb[0] + SPACING), SPACING };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AsyncShowDoc doc = getDoc();
        Dimension size = getSlideSize();
        float[] thumb = getThumbSize();
        int active = getActivity().getCore().activeSlideIndex;
        for (int i = 0; i < getSlideCount(); i++) {
            Slide slide = doc.getSlide(i);
            float[] o = getThumbOrigin(i);
            if (i == active && selectionDrawable != null) {
                selectionDrawable.setBounds((int) o[0] - SPACING / 2, (int) o[1] - SPACING / 2,
                        (int) (o[0] + thumb[0]) + SPACING / 2, (int) (o[1] + thumb[1]) + SPACING / 2);
                selectionDrawable.draw(canvas);
            }
            canvas.save();
            canvas.translate(o[0], o[1]);
            canvas.clipRect(0, 0, thumb[0], thumb[1]);
            canvas.scale(thumb[0] / size.width, thumb[1] / size.height);
            SlideRenderer.drawSlide(getContext(), canvas, slide);
            canvas.restore();
            border.setStyle(Paint.Style.STROKE);
            border.setColor(0xFF808080);
            canvas.drawRect(o[0], o[1], o[0] + thumb[0], o[1] + thumb[1], border);
        }
    }

    /** The slide whose thumbnail is at the point, or -1. */
    private int getSlideAt(float x, float y) {
        float[] thumb = getThumbSize();
        for (int i = 0; i < getSlideCount(); i++) {
            float[] o = getThumbOrigin(i);
            if (x >= o[0] && x < o[0] + thumb[0] && y >= o[1] && y < o[1] + thumb[1]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(e.getX() - downX) <= slop && Math.abs(e.getY() - downY) <= slop) {
                int index = getSlideAt(e.getX(), e.getY());
                if (index >= 0) {
                    getActivity().getCore().gotoSlide(index);
                }
            }
        }
        return true;
    }

    public int getFirstVisibleIndex() {
        View parent = (View) getParent();
        float[] thumb = getThumbSize();
        int scrolled = getOrientation() == LinearLayout.VERTICAL
                ? (int) (parent.getScrollY() / (thumb[1] + SPACING)) : (int) (parent.getScrollX() / (thumb[0] + SPACING));
        return Math.min(scrolled, Math.max(0, getSlideCount() - 1));
    }

    public boolean hasSelectedSlide() {
        return getSlideCount() > 0;
    }

    /** Lets go of the thumbnails kept for drawing. */
    public void destroyDraftView() {
        destroyDrawingCache();
    }

    public void setPreviousOrientation(int orientation) {
        previousOrientation = orientation;
    }

    public void setPreviousFirstVisibleIndex(int index) {
        previousFirstVisibleIndex = index;
    }

    public void setPreviousHasSelectedSlide(boolean b) {
        previousHasSelectedSlide = b;
    }

    /**
     * Scrolls the strip so that the active slide is in sight; after a rebuild of the same
     * orientation, the strip starts where the old one was.
     */
    public void setPositioning() {
        View parent = (View) getParent();
        int index = getActivity().getCore().activeSlideIndex;
        if (previousOrientation == getOrientation() && previousFirstVisibleIndex >= 0 && previousHasSelectedSlide) {
            index = previousFirstVisibleIndex;
            previousOrientation = -1;
        }
        float[] o = getThumbOrigin(index);
        float[] thumb = getThumbSize();
        if (getOrientation() == LinearLayout.VERTICAL) {
            if (o[1] < parent.getScrollY() || o[1] + thumb[1] > parent.getScrollY() + parent.getHeight()) {
                parent.scrollTo(0, (int) o[1] - SPACING);
            }
        } else if (o[0] < parent.getScrollX() || o[0] + thumb[0] > parent.getScrollX() + parent.getWidth()) {
            parent.scrollTo((int) o[0] - SPACING, 0);
        }
    }

    public void setSelectionDrawable(Drawable d) {
        selectionDrawable = d;
    }
}
