package com.tf.thinkdroid.common.view;

import android.content.Context;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * <tt>DualGestureDetector</tt> wraps {@link GestureDetector} and supports two fingers gesture, mainly "pinch" gesture.
 */
public final class DualGestureDetector {
    /**
     * Detects various dual gestures and events.
     * <p class="note">
     * Beaware that the second method "onPinch" will be called too many.
     * </p>
     */
    public interface OnDualGestureListener extends GestureDetector.OnGestureListener {

        /**
         * Notified when the "pinch" start.
         * This is the first detected pinch gesture after user start touching with two fingers.
         * 
         * @param gesture dual gesture object
         * @return return <code>true</code> if the event is consumed, <code>false</code> if the
         *         event should be propagated to the surrounding View.
         */
        public boolean onPinchStart(DualMotionEvent gesture);

        /**
         * Notified when the "pinch" motion.
         * 
         * @param e1 The event of starting the pinch.
         * @param e2 The most recent event of current pinch.
         * @return return <code>true</code> if the event is consumed, <code>false</code> if the
         *         event should be propagated to the surrounding View.
         */
        public boolean onPinch(DualMotionEvent e1, DualMotionEvent e2);

        /**
         * Notified when the "pinch" end.
         * This is the last detected pinch gesture before user stop touching with two fingers.
         * 
         * @param e1 the start event.
         * @param e2 the end event.
         * @return return <code>true</code> if the event is consumed, <code>false</code> if the
         *         event should be propagated to the surrounding View.
         */
        public boolean onPinchEnd(DualMotionEvent e1, DualMotionEvent e2);
    }

    /**
     * A convenience class to extend when you only want to listen for a subset of all the dual
     * gestures. This implements all methods in the {@link OnDualGestureListener} but does nothing.
     */
    public static class SimpleOnDualGestureListener extends GestureDetector.SimpleOnGestureListener
            implements OnDualGestureListener {

        @Override
        public boolean onPinchStart(DualMotionEvent gesture) {
            return false;
        }

        @Override
        public boolean onPinch(DualMotionEvent e1, DualMotionEvent e2) {
            return false;
        }

        @Override
        public boolean onPinchEnd(DualMotionEvent e1, DualMotionEvent e2) {
            return false;
        }
    }

    public final GestureDetector gestureDetector;
    private final GestureDetector.OnGestureListener gestureListener;

    /**
     * Creates a GestureDetector with the supplied listener.
     * You may only use this constructor from a {@link android.os.Looper} thread.
     * 
     * @param context the application's context
     * @param listener the listener invoked for all the callbacks, this must
     *            not be null.
     * @throws NullPointerException if {@code listener} is null.
     */
    public DualGestureDetector(Context context, OnDualGestureListener listener) {
        // Fails fast, because both branches below hand the listener to the detector.
        if (listener == null) throw new NullPointerException();
        // delegates dual motion events
        GestureDetector.OnGestureListener layeredListener;
        // Wraps the listener only when some multi-pointer API exists. Otherwise the listener gets
        // plain gestures, and the pinch callbacks never fire.
        if (DualMotionEvent.isDualMotionAvailable()) {
            layeredListener = new PinchDetector(listener);
        } else {
            layeredListener = listener;
        }
        // Passing false for ignoreMultitouch lets multi-finger moves reach onScroll, where
        // PinchDetector counts fingers.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.FROYO) {
            gestureDetector = new GestureDetector(context, layeredListener, null, false);
        } else {
            gestureDetector = new GestureDetector(context, layeredListener);
        }
        gestureListener = layeredListener;
    }

    /**
     * Analyzes the given motion event and if applicable triggers the appropriate callbacks on the
     * OnGestureListener supplied.
     * 
     * @param ev The current motion event.
     * @return true if the listener consumed the event, else false.
     */
    public final boolean onTouchEvent(MotionEvent ev) {
        // Ends an open pinch on lift or cancel before the detector sees the event. No scroll
        // follows the lift that would otherwise close it.
        if (gestureListener instanceof PinchDetector) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                ((PinchDetector) gestureListener).triggerPinchEnd();
            }
        }
        return gestureDetector.onTouchEvent(ev);
    }

    /**
     * Because it implements OnDoubleTapListener, GestureDetector also routes double-tap callbacks
     * here. They are forwarded only when the user listener implements that interface.
     * SimpleOnDualGestureListener does, through SimpleOnGestureListener.
     */
    private static final class PinchDetector implements GestureDetector.OnGestureListener,
            GestureDetector.OnDoubleTapListener {

        private final OnDualGestureListener dualListener;

        /**
         * Both fields are null between pinches. While a pinch is open, both are set from the first
         * two-finger scroll on.
         */
        private DualMotionEvent pinchStartEvent;
        private DualMotionEvent pinchLastEvent;
        private boolean pinchOccured;

        public PinchDetector(OnDualGestureListener dualListener) {
            this.dualListener = dualListener;
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            // Closes any pinch still open from a previous touch sequence before a new one starts.
            triggerPinchEnd();// for safety
            // Reset for every touch sequence, so only a fling in the same sequence as a pinch is
            // suppressed.
            pinchOccured = false;
            return dualListener.onDown(e);
        }

        @Override
        public final void onShowPress(MotionEvent e) {
            dualListener.onShowPress(e);
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            return dualListener.onSingleTapUp(e);
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Every scroll is wrapped, because the finger count is only known from the event.
            DualMotionEvent dualEvent = DualMotionEvent.obtain(e2);
            int fingers = dualEvent.getFingers();
            if (fingers > 1) { // this means "pinch" gesture
                boolean consumed;
                if (pinchStartEvent == null) {
                    pinchStartEvent = dualEvent;
                    pinchOccured = true;
                    consumed = dualListener.onPinchStart(pinchStartEvent);
                } else {
                    // onPinch receives the current event, which is stored just after.
                    consumed = dualListener.onPinch(pinchStartEvent, dualEvent);
                }
                pinchLastEvent = dualEvent;
                return consumed;
            } else {
                // A single-finger scroll with no pinch open is passed through unchanged.
                if (pinchStartEvent == null) {
                    return dualListener.onScroll(e1, e2, distanceX, distanceY);
                }
                // Dropping back to one finger ends the pinch. This scroll is reported as
                // onPinchEnd, not as onScroll.
                boolean consumed = dualListener.onPinchEnd(pinchStartEvent, pinchLastEvent);
                pinchStartEvent = null;
                pinchLastEvent = null;
                return consumed;
            }
        }

        @Override
        public final void onLongPress(MotionEvent e) {
            dualListener.onLongPress(e);
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // ignore flings of a touch sequence that contained a pinch
            if (pinchOccured) return false;
            return dualListener.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            if (dualListener instanceof GestureDetector.OnDoubleTapListener) return ((GestureDetector.OnDoubleTapListener) dualListener).onDoubleTap(e);
            return false;
        }

        @Override
        public final boolean onDoubleTapEvent(MotionEvent e) {
            if (dualListener instanceof GestureDetector.OnDoubleTapListener) return ((GestureDetector.OnDoubleTapListener) dualListener).onDoubleTapEvent(e);
            return false;
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            if (dualListener instanceof GestureDetector.OnDoubleTapListener) return ((GestureDetector.OnDoubleTapListener) dualListener).onSingleTapConfirmed(e);
            return false;
        }

        /**
         * Returns false and calls nothing when no pinch is open. Clearing both events makes
         * onPinchEnd fire at most once per pinch.
         */
        final boolean triggerPinchEnd() {
            boolean consumed = false;
            if (pinchStartEvent != null && pinchLastEvent != null) {
                consumed = dualListener.onPinchEnd(pinchStartEvent, pinchLastEvent);
                pinchStartEvent = null;
                pinchLastEvent = null;
            }
            return consumed;
        }
    }
}
