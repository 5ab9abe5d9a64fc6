/*
 * A plain view that consumes every touch event and sizes itself to a given panel, so it can sit
 * under that panel as a backdrop that blocks touches from reaching views behind it.
 */
package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

class FinderBackgroundView extends View {

    /**
     * Panel whose measured size this view copies.
     */
    private View foregroundPanel;

    public FinderBackgroundView(Context context, View foregroundPanel) {
        super(context);
        this.foregroundPanel = foregroundPanel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#dispatchTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // background view cannot be touched
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored; the result is whatever size the panel last
        // measured.
        setMeasuredDimension(foregroundPanel.getMeasuredWidth(), foregroundPanel.getMeasuredHeight());
    }

}
