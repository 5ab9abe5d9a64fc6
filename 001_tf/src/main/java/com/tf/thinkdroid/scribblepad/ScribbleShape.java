package com.tf.thinkdroid.scribblepad;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.io.IOException;

/**
 * A freehand shape drawn on the {@link ScribblePad}: a polyline with a line colour, a fill colour
 * and a line width. A null colour means none (transparent).
 *
 * <p>Serialized form (one line per shape, as written by {@link #toSerializedString(Appendable)}):
 * <pre>
 * lineColor,fillColor,lineWidth,x1,y1,x2,y2,...
 * </pre>
 * lineColor and fillColor are 8 hex digits AARRGGBB, or "none"; lineWidth and the points are
 * whole numbers in scribble pad coordinates (the same space as the bounds line that precedes the
 * shapes in the "shapes" result).
 */
public class ScribbleShape {

	private static final String NONE = "none";

	private Integer mLineColor;
	private Integer mFillColor;
	private final float mLineWidth;
	private float[] mPoints = new float[32];
	private int mPointCount;

	ScribbleShape(Integer lineColor, Integer fillColor, float lineWidth) {
		mLineColor = lineColor;
		mFillColor = fillColor;
		mLineWidth = lineWidth;
	}

	void addPoint(float x, float y) {
		if (mPointCount * 2 + 2 > mPoints.length) {
			float[] points = new float[mPoints.length * 2];
			System.arraycopy(mPoints, 0, points, 0, mPointCount * 2);
			mPoints = points;
		}
		mPoints[mPointCount * 2] = x;
		mPoints[mPointCount * 2 + 1] = y;
		mPointCount++;
	}

	void setLineColor(Integer color) {
		mLineColor = color;
	}

	void setFillColor(Integer color) {
		mFillColor = color;
	}

	/**
	 * Sets the bounds of the points into out (empty when there are none).
	 */
	void getBounds(RectF out) {
		if (mPointCount == 0) {
			out.setEmpty();
			return;
		}
		out.set(mPoints[0], mPoints[1], mPoints[0], mPoints[1]);
		for (int i = 1; i < mPointCount; i++) {
			out.union(mPoints[i * 2], mPoints[i * 2 + 1]);
		}
	}

	void draw(Canvas canvas, Paint paint) {
		if (mPointCount == 0) {
			return;
		}
		Path path = new Path();
		path.moveTo(mPoints[0], mPoints[1]);
		for (int i = 1; i < mPointCount; i++) {
			path.lineTo(mPoints[i * 2], mPoints[i * 2 + 1]);
		}
		if (mFillColor != null) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(mFillColor.intValue());
			canvas.drawPath(path, paint);
		}
		if (mLineColor != null) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(mLineWidth);
			paint.setColor(mLineColor.intValue());
			canvas.drawPath(path, paint);
		}
	}

	private static String colorString(Integer color) {
		if (color == null) {
			return NONE;
		}
		String hex = Integer.toHexString(color.intValue());
		return "00000000".substring(hex.length()) + hex;
	}

	/**
	 * Writes this shape in the form described at the top of this class.
	 */
	public void toSerializedString(Appendable out) throws IOException {
		out.append(colorString(mLineColor)).append(',').append(colorString(mFillColor)).append(',')
				.append(String.valueOf(Math.round(mLineWidth)));
		for (int i = 0; i < mPointCount * 2; i++) {
			out.append(',').append(String.valueOf(Math.round(mPoints[i])));
		}
	}
}
