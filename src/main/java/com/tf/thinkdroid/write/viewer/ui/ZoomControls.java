package com.tf.thinkdroid.write.viewer.ui;

/**
 * The zoom steps of the word processor: factors from MIN_ZOOM to MAX_ZOOM, and the percentages
 * that the zoom actions step through, in ascending order.
 */
public final class ZoomControls {

    public static final float MIN_ZOOM = 0.5f;
    public static final float MAX_ZOOM = 3.0f;
    public static final int[] ZOOM_VALUES = { 50, 75, 100, 125, 150, 200, 300 };

    private ZoomControls() {
    }
}
