package com.tf.thinkdroid.common.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tf.common.util.TFColorUtils;

/**
 * Hue/saturation palette of the natural colour chooser: hue runs left to right, saturation from
 * full at the top to none at the bottom, drawn at half lightness. x and y are the chosen point in
 * pixels; each change is reported to the chooser as (hue, saturation) in 0..1.
 */
class HSPalette extends View {

	private static final int MARKER_RADIUS = 6;

	private final NaturalColorChooser chooser;
	private final int width;
	private final int height;
	private final Paint markerPaint = new Paint();

	float x;
	float y;
	Bitmap bitmap;

	HSPalette(Context context, NaturalColorChooser chooser, int width, int height) {
		super(context);
		this.chooser = chooser;
		this.width = width;
		this.height = height;
		setLayoutParams(new ViewGroup.LayoutParams(width, height));
		markerPaint.setStyle(Paint.Style.STROKE);
		markerPaint.setStrokeWidth(2);
		markerPaint.setAntiAlias(true);
		bitmap = createPalette(width, height);
	}

	private static Bitmap createPalette(int w, int h) {
		int[] pixels = new int[w * h];
		float[] hsl = new float[] { 0f, 0f, 0.5f };
		for (int j = 0; j < h; j++) {
			hsl[1] = 1f - (float) j / Math.max(1, h - 1);
			for (int i = 0; i < w; i++) {
				hsl[0] = (float) i / Math.max(1, w - 1);
				pixels[j * w + i] = TFColorUtils.HSL2RGB(hsl);
			}
		}
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Moves the chosen point, clamped to the palette, and reports its hue and saturation.
	 */
	void setXY(float newX, float newY) {
		x = Math.max(0, Math.min(width - 1, newX));
		y = Math.max(0, Math.min(height - 1, newY));
		float h = x / Math.max(1, width - 1);
		float s = 1f - y / Math.max(1, height - 1);
		chooser.setHS(h, s);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			setXY(event.getX(), event.getY());
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, null);
		markerPaint.setColor(Color.BLACK);
		canvas.drawCircle(x, y, MARKER_RADIUS, markerPaint);
		markerPaint.setColor(Color.WHITE);
		canvas.drawCircle(x, y, MARKER_RADIUS - 2, markerPaint);
	}
}
