package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.XYRect;

import java.util.Vector;

/**
 * Draws an annotation's appearance into render objects within a device rectangle.
 */
public abstract class AnnotRenderer {
    PdfAnnot annot;

    AnnotRenderer(PdfAnnot annot) {
        this.annot = annot;
    }

    public abstract Vector<RenderObj> renderToObjects(XYRect bBox, int yAdjust, boolean fitToRect);
}
