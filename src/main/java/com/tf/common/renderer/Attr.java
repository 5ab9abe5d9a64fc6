package com.tf.common.renderer;

import android.graphics.Paint;

/** The drawing attributes (colour and stroke) that a Renderer draws with. */
public class Attr {

	final Paint mPaint = new Paint();

	public void setStroke(Stroke stroke) {
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(stroke.mStrokeWidth);
	}

	public void setColor(int color) {
		mPaint.setColor(color);
	}
}
