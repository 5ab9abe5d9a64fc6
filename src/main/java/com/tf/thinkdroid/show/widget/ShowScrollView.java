package com.tf.thinkdroid.show.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowInputHandler;
import com.tf.thinkdroid.show.SlideScrollView;

/**
 * The screen scroller of the editor: its touches go to the input handler (taps, flings, pinches),
 * a drag scrolls it, and a fitted slide is fitted anew when its size changes.
 */
public class ShowScrollView extends SlideScrollView {

    private ShowInputHandler inputHandler;

    public ShowScrollView(Context context) {
        super(context);
    }

    public ShowScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputHandler(ShowInputHandler inputHandler) {
        this.inputHandler = inputHandler;
    }

    private float lastX;
    private float lastY;

    /** The input handler sees every touch; a one-finger drag scrolls. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inputHandler != null) {
            inputHandler.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getPointerCount() == 1) {
            scrollBy((int) (lastX - ev.getX()), (int) (lastY - ev.getY()));
        }
        lastX = ev.getX();
        lastY = ev.getY();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ShowActivity activity = (ShowActivity) getContext();
        if (activity.viewHandler.isFitZoom()) {
            activity.viewHandler.zoomToFit();
        }
    }
}
