package com.tf.thinkdroid.common.widget.popup;

import android.view.MotionEvent;
import android.view.View;

import com.tf.thinkdroid.common.util.KPopupUtils;

/**
 * Scrolls the popup's scroll view up or down while its scroll button is held.
 */
public class ScrollButtonListener implements View.OnTouchListener, Runnable {
    private static final long REPEAT_DELAY = 50;
    private final ContentWrapper mWrapper;
    private final boolean mIsUp;
    private boolean mPressed;

    public ScrollButtonListener(ContentWrapper wrapper, boolean isUp) {
        mWrapper = wrapper;
        mIsUp = isUp;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mPressed = true;
            run();
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mPressed = false;
            mWrapper.removeCallbacks(this);
            return true;
        }
        return false;
    }

    public void run() {
        int step = KPopupUtils.dipToPixel(mWrapper.getContext(), ContentWrapper.SCROLLRANGE_Y);
        mWrapper.mScroll.scrollBy(0, mIsUp ? -step : step);
        if (mPressed) {
            mWrapper.postDelayed(this, REPEAT_DELAY);
        }
    }
}
