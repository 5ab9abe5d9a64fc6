package com.tf.thinkdroid.pdf.render;

/**
 * A point in whole units (device pixels or page points, as the caller uses it).
 */
public final class XYPoint {
    public int x;
    public int y;

    public XYPoint() {
    }

    public XYPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final String toString() {
        return "(" + x + "," + y + ")";
    }
}
