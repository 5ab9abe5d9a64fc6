package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose child may be larger than itself in both directions: the child gets its own
 * measured size and the frame scrolls over it (scrollTo keeps within the child). A child smaller
 * than the frame is centred.
 */
public class TFScrollView extends FrameLayout {

    public TFScrollView(Context context) {
        super(context);
    }

    public TFScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(unspecified, unspecified);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {
        measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = right - left;
        int h = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            int x = cw < w ? (w - cw) / 2 : 0;
            int y = ch < h ? (h - ch) / 2 : 0;
            child.layout(x, y, x + cw, y + ch);
        }
        if (updateScrollOnLayout) {
            scrollTo(getScrollX(), getScrollY());
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        int maxX = child == null ? 0 : Math.max(0, child.getRight() - getWidth());
        int maxY = child == null ? 0 : Math.max(0, child.getBottom() - getHeight());
        super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
    }

    private boolean updateScrollOnLayout = true;

    /** Whether a layout brings the scroll position back within the child (default) or leaves it. */
    public void setUpdateScrollOnLayout(boolean update) {
        updateScrollOnLayout = update;
    }
}
