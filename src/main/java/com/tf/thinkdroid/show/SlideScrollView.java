package com.tf.thinkdroid.show;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tf.thinkdroid.common.widget.TFScrollView;

/** The scroller of the slide view. */
public class SlideScrollView extends TFScrollView {

    public SlideScrollView(Context context) {
        super(context);
    }

    public SlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scrolls so that the middle of the slide is in the middle of the scroller. */
    public void setCentered() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null) {
            scrollTo((child.getMeasuredWidth() - getWidth()) / 2, (child.getMeasuredHeight() - getHeight()) / 2);
        }
    }
}
