package com.tf.thinkdroid.pdf.render;

/**
 * A width and a height.
 */
public final class XYDimension {
    public int width;
    public int height;

    public XYDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
