package com.tf.thinkdroid.show.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tf.thinkdroid.common.widget.TFScrollView;

/**
 * The scroller of the slide strip. Its child fits one of its sides (fit type 1: its width, for a
 * strip of slides one under another; 2: its height, for slides side by side) and scrolls along the
 * other, from its start.
 */
public class ZoomScrollView extends TFScrollView {

    private int fitType = 1;

    public ZoomScrollView(Context context) {
        super(context);
    }

    public ZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitType(int fitType) {
        this.fitType = fitType;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
        scrollTo(getScrollX(), getScrollY());
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (fitType == 1) {
            child.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentWidthMeasureSpec), MeasureSpec.EXACTLY), unspecified);
        } else {
            child.measure(unspecified, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentHeightMeasureSpec), MeasureSpec.EXACTLY));
        }
    }
}
