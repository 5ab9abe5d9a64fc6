package com.tf.thinkdroid.show.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.tf.show.doc.Slide;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.graphics.SlideRenderer;

import java.awt.Dimension;

/**
 * One slide of the slide show, as large as it fits, on black. The view shows the active slide; the
 * one under it keeps the slide that was shown before (setOldSlideIndex).
 */
public class DrawableSlideView extends View {

    private int slideIndex = -1;

    public DrawableSlideView(Context context) {
        super(context);
    }

    public DrawableSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOldSlideIndex(int index) {
        slideIndex = index;
    }

    /** Shows the active slide (forward tells from which side it came). */
    public void changeSlide(boolean forward) {
        slideIndex = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFF000000);
        ShowActivity activity = (ShowActivity) getContext();
        AsyncShowDoc doc = activity.getCore().getDocumentController().getAsyncShowDoc();
        Dimension size = activity.viewHandler.getSlideSize();
        Slide slide = doc == null ? null : doc.getSlide(slideIndex < 0 ? activity.getCore().activeSlideIndex : slideIndex);
        if (slide == null || size == null || size.width == 0 || size.height == 0) {
            return;
        }
        float zoom = Math.min((float) getWidth() / size.width, (float) getHeight() / size.height);
        canvas.save();
        canvas.translate((getWidth() - size.width * zoom) / 2, (getHeight() - size.height * zoom) / 2);
        canvas.scale(zoom, zoom);
        canvas.clipRect(0, 0, size.width, size.height);
        SlideRenderer.drawSlide(activity, canvas, slide);
        canvas.restore();
    }
}
