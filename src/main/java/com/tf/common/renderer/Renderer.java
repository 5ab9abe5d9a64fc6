package com.tf.common.renderer;

import android.graphics.Canvas;

/** Draws lines with an Attr onto an Android canvas. */
public class Renderer {

	private final Canvas mCanvas;

	private Attr mAttr = new Attr();

	private boolean mAntialiasing;

	public Renderer(Canvas canvas) {
		mCanvas = canvas;
	}

	public void setAntialiasing(boolean antialiasing) {
		mAntialiasing = antialiasing;
	}

	public Attr newAttr() {
		return new Attr();
	}

	public void setAttr(Attr attr) {
		mAttr = attr;
	}

	public void drawLine(float x1, float y1, float x2, float y2) {
		mAttr.mPaint.setAntiAlias(mAntialiasing);
		mCanvas.drawLine(x1, y1, x2, y2, mAttr.mPaint);
	}
}
