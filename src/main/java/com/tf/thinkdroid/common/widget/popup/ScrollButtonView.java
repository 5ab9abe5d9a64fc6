package com.tf.thinkdroid.common.widget.popup;

import android.content.Context;
import android.widget.ScrollView;

/**
 * The scroll view of a popup, no taller than its maximum height. It scrolls back to the top when
 * the popup shows another page.
 */
public class ScrollButtonView extends ScrollView implements ViewFlipperChangeListener {
    private int mMaxHeight;

    public ScrollButtonView(ContentWrapper wrapper, Context context) {
        super(context);
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > mMaxHeight) {
                size = mMaxHeight;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onViewFlipperChanged(int depth, String caption) {
        scrollTo(0, 0);
    }
}
