/*
 * An abstract helper to which a TFActivity can hand its key events. dispatchKeyEvent forwards only
 * ACTION_DOWN events to the subclass's onKeyDown and returns that result. Up and multiple events
 * read their values but always return false, so they are never reported as consumed.
 */
package com.tf.thinkdroid.common.app;

import android.view.KeyEvent;

/**
 * To delegate the key event handling from TFActivity
 */
public abstract class KeyHandler {

    private TFActivity mActivity = null;

    public KeyHandler(TFActivity activity) {
        mActivity = activity;
    }

    public final boolean dispatchKeyEvent(KeyEvent event) {
        final int action = event.getAction();
        boolean result = false;

        switch (action) {
            case KeyEvent.ACTION_DOWN: {
                int keyCode = event.getKeyCode();
                result = onKeyDown(keyCode, event);
                break;
            }
            // Up and multiple events leave result false, so the caller sees them as not handled.
            case KeyEvent.ACTION_UP: {
                int keyCode = event.getKeyCode();
                break;
            }
            case KeyEvent.ACTION_MULTIPLE: {
                int keyCode = event.getKeyCode();
                int repeatCount = event.getRepeatCount();
                break;
            }
        }
        return result;
    }

    public TFActivity getActivity() {
        return mActivity;
    }

    protected abstract boolean onKeyDown(int keyCode, KeyEvent event);
}
