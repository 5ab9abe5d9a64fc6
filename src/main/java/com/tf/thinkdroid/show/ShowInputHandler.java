package com.tf.thinkdroid.show;

import android.view.MotionEvent;

import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.view.DualMotionEvent;

/**
 * Takes the touches and keys of the slide screen and hands them to the gesture Handler: double
 * tap zoom, fling and keys to change slides, pinch zoom, The screen scroller scrolls itself.
 */
public class ShowInputHandler {

    public final ShowActivity activity;
    public boolean pinchEnabled;
    private final boolean keysEnabled;
    private final Handler handler;
    private final DualGestureDetector detector;

    public ShowInputHandler(ShowActivity activity, boolean pinchEnabled, boolean keysEnabled) {
        this.activity = activity;
        this.pinchEnabled = pinchEnabled;
        this.keysEnabled = keysEnabled;
        handler = new Handler(this);
        detector = new DualGestureDetector(activity, handler);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        return detector.onTouchEvent(ev);
    }

    boolean onKeyUp(int keyCode) {
        return keysEnabled && handler.onKeyUp(keyCode);
    }

    public boolean onPinchStart(DualMotionEvent e) {
        return handler.onPinchStart(e);
    }

    public boolean onPinch(DualMotionEvent e1, DualMotionEvent e2) {
        return handler.onPinch(e1, e2);
    }

    public boolean onPinchEnd(DualMotionEvent e1, DualMotionEvent e2) {
        return handler.onPinchEnd(e1, e2);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        return handler.onFling(e1, e2, vx, vy);
    }

    public boolean onDoubleTap(MotionEvent e) {
        return handler.onDoubleTap(e);
    }
}
