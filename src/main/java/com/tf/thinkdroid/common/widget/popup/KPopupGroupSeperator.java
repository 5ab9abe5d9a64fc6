package com.tf.thinkdroid.common.widget.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.tf.thinkdroid.common.util.KPopupUtils;

/**
 * A one-dip line between groups of a popup, drawn inside the padding.
 */
public class KPopupGroupSeperator extends View {
    private final Paint mPaint = new Paint();
    private final int mLineHeight;

    public KPopupGroupSeperator(Context context) {
        super(context);
        mPaint.setColor(Color.rgb(180, 180, 180));
        mLineHeight = Math.max(1, KPopupUtils.dipToPixel(context, 1));
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getPaddingTop() + mLineHeight + getPaddingBottom());
    }

    protected void onDraw(Canvas canvas) {
        canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getPaddingTop() + mLineHeight, mPaint);
    }
}
