package com.tf.thinkdroid.show.graphics;

import android.content.Context;
import android.graphics.Canvas;

import com.tf.show.doc.Slide;

/** Draws a slide in the editor: as the plain renderer does (SlideRenderer, a stand-in). */
public class EditableSlideRenderer {

    private final Context context;

    public EditableSlideRenderer(Context context) {
        this.context = context;
    }

    public boolean drawSlide(Canvas canvas, Slide slide, boolean drawExtendedShapes) {
        return SlideRenderer.drawSlide(context, canvas, slide);
    }
}
