package com.tf.thinkdroid.common.widget.track;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.tf.thinkdroid.common.view.DualGestureDetector;

/**
 * Follows the gestures on a view for one target (a shape): the view hands its touches to the
 * tracker's gesture detector and its onUp, and draws it over its content. The mode tells what a
 * drag does: 0 nothing, 1 move the target, 2 to 9 resize it by one of its handles. One drag runs
 * at a time on the screen, so the trackers of the views and their cell trackers share the mode.
 */
public abstract class Tracker<T> extends DualGestureDetector.SimpleOnDualGestureListener {

    /** Told when the target changes. */
    public interface OnTargetChangeListener<T> {
        void onTargetChanged(T oldTarget, T newTarget);
    }

    public static int mode;

    private View view;
    private float scale = 1f;
    private T target;
    private T oldTarget;
    private OnTargetChangeListener<T> listener;

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /** The view's zoom: view pixels per pixel of the model. */
    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public T getTarget() {
        return target;
    }

    /** The target before the last change. */
    public T getOldTarget() {
        return oldTarget;
    }

    public void setTarget(T newTarget) {
        oldTarget = target;
        target = newTarget;
        if (listener != null && !equals(oldTarget, newTarget)) {
            listener.onTargetChanged(oldTarget, newTarget);
        }
        invalidateSelf();
    }

    public void setOnTargetChangeListener(OnTargetChangeListener<T> l) {
        listener = l;
    }

    public void setMode(int newMode, MotionEvent event) {
        mode = newMode;
    }

    /** The finger left the view: the drag ends. */
    public boolean onUp(MotionEvent event) {
        mode = 0;
        invalidateSelf();
        return true;
    }

    /** What the tracker gives to whoever asks for more (e.g. its cell tracker). */
    public Object getExtraData() {
        return null;
    }

    public void invalidateSelf() {
        if (view != null) {
            view.invalidate();
        }
    }

    /** Draws the target's frame over the view. */
    public void draw(Canvas canvas) {
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
