package com.tf.thinkdroid.pdf.render;

/**
 * A rectangle given by its top-left corner and its size.
 */
public final class XYRect {
    public int x;
    public int y;
    public int width;
    public int height;

    public XYRect() {
    }

    public XYRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final boolean contains(int px, int py) {
        return px >= x && py >= y && px < x + width && py < y + height;
    }

    public final String toString() {
        return "[" + x + "," + y + " " + width + "x" + height + "]";
    }
}
