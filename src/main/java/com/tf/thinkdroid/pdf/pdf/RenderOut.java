package com.tf.thinkdroid.pdf.pdf;

import com.tf.thinkdroid.pdf.render.RenderObj;

import java.util.Vector;

/**
 * The engine's display-list output: the render objects drawn for annotations of the current page.
 * Pages are drawn as bitmaps, so it holds no objects of its own.
 */
public final class RenderOut {
    private final Vector<RenderObj> annotRenderObjs = new Vector<RenderObj>();

    public final Vector<RenderObj> getAnnotRenderObjs() {
        return annotRenderObjs;
    }
}
