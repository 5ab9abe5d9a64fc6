package com.tf.thinkdroid.drawing.edit;

import android.graphics.RectF;

/**
 * What a shape tracker asks of the drawing it edits, in pixels of the drawing at zoom 1: the
 * shape at a point, a shape's bounds, and the new bounds that a drag gives a shape.
 */
public interface ShapeBoundsAdapter<T> {

    /** The topmost shape at the point, or null. */
    T getShapeAt(float x, float y);

    RectF getBounds(T shape);

    /** The drag ended with these bounds; true when the shape took them. */
    boolean onBoundsChanged(T shape, RectF bounds);
}
