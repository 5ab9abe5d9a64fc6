package com.tf.thinkdroid.scribblepad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;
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
 * shapes in the "shapes" result). {@link #toPng(String)} turns that result into the picture that
 * the editors insert.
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

	/**
	 * Draws the shapes of a "shapes" result (the pad size line, the bounds line, one line per
	 * shape) with their colours and widths into a bitmap of the bounds' size, widened by the widest
	 * line so that no stroke is cut, and gives it as PNG; null when the result holds no shape.
	 */
	public static byte[] toPng(String shapes) {
		String[] lines = shapes == null ? new String[0] : shapes.split("\n");
		if (lines.length < 3) {
			return null;
		}
		String[] bounds = lines[1].split(",");
		ScribbleShape[] parsed = new ScribbleShape[lines.length - 2];
		float margin = 1;
		for (int i = 0; i < parsed.length; i++) {
			String[] values = lines[i + 2].split(",");
			parsed[i] = new ScribbleShape(parseColor(values[0]), parseColor(values[1]), Float.parseFloat(values[2]));
			for (int j = 3; j + 1 < values.length; j += 2) {
				parsed[i].addPoint(Float.parseFloat(values[j]), Float.parseFloat(values[j + 1]));
			}
			margin = Math.max(margin, parsed[i].mLineWidth);
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.round(Float.parseFloat(bounds[2]) + margin),
				Math.round(Float.parseFloat(bounds[3]) + margin), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(margin / 2 - Float.parseFloat(bounds[0]), margin / 2 - Float.parseFloat(bounds[1]));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		for (ScribbleShape shape : parsed) {
			shape.draw(canvas, paint);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private static Integer parseColor(String color) {
		return NONE.equals(color) ? null : Integer.valueOf((int) Long.parseLong(color, 16));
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
