package com.tf.thinkdroid.pdf.render;

/**
 * One drawn object of a page's display list.
 */
public class RenderObj {
    protected int groupNum;
    protected double fillOpacity = 1.0;
    protected int blendMode;

    public final int getGroupNum() {
        return groupNum;
    }

    public final void setFillOpacity(double fillOpacity) {
        this.fillOpacity = fillOpacity;
    }

    public final void setBlendMode(int blendMode) {
        this.blendMode = blendMode;
    }
}
