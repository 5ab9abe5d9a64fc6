package com.tf.thinkdroid.scribblepad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

/**
 * The drawing surface of the scribble pad. In draw mode (1) a drag draws a new freehand shape; in
 * pan mode (2) a drag moves the view over the drawing. In both modes a tap selects the top shape
 * under the finger (or clears the selection). Colours apply to the selected shapes and to the
 * shapes drawn next. Shape points are kept in pad coordinates (view coordinates minus the pan).
 */
public class ScribblePad extends View {

	public static final int MODE_DRAW = 1;
	public static final int MODE_PAN = 2;

	private static final float LINE_WIDTH = 4f;

	private final ArrayList<ScribbleShape> mShapes = new ArrayList<ScribbleShape>();
	private final ArrayList<ScribbleShape> mSelected = new ArrayList<ScribbleShape>();
	private final Paint mPaint = new Paint();
	private final Paint mSelectionPaint = new Paint();
	private final RectF mRect = new RectF();
	private final int mTouchSlop;

	private int mMode = MODE_DRAW;
	private Integer mLineColor = Integer.valueOf(Color.BLACK);
	private Integer mFillColor;
	private float mPanX;
	private float mPanY;

	private ScribbleShape mCurrent;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	private float mLastY;
	private boolean mMoved;

	public ScribblePad(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mSelectionPaint.setStyle(Paint.Style.STROKE);
		mSelectionPaint.setColor(0xff3080ff);
		mSelectionPaint.setPathEffect(new DashPathEffect(new float[] { 6, 4 }, 0));
	}

	public int getMode() {
		return mMode;
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public int getPadWidth() {
		return getWidth();
	}

	public int getPadHeight() {
		return getHeight();
	}

	public boolean isEmpty() {
		return mShapes.isEmpty();
	}

	public ScribbleShape[] getShapes() {
		return mShapes.toArray(new ScribbleShape[mShapes.size()]);
	}

	/**
	 * Sets out to the union of the shapes' bounds, or empty when there are no shapes.
	 */
	public void computeShapesBounds(RectF out) {
		out.setEmpty();
		boolean first = true;
		for (ScribbleShape shape : mShapes) {
			shape.getBounds(mRect);
			if (first) {
				out.set(mRect);
				first = false;
			} else {
				// RectF.union skips empty rectangles, and a straight stroke has an empty one
				out.set(Math.min(out.left, mRect.left), Math.min(out.top, mRect.top),
						Math.max(out.right, mRect.right), Math.max(out.bottom, mRect.bottom));
			}
		}
	}

	public void removeSelectedShapes() {
		mShapes.removeAll(mSelected);
		mSelected.clear();
		invalidate();
	}

	public void setLineColorToSelectedShapes(Integer color) {
		if (color != null) {
			mLineColor = color;
		}
		for (ScribbleShape shape : mSelected) {
			shape.setLineColor(color);
		}
		invalidate();
	}

	public void setFillColorToSelectedShapes(Integer color) {
		mFillColor = color;
		for (ScribbleShape shape : mSelected) {
			shape.setFillColor(color);
		}
		invalidate();
	}

	boolean isSelected(ScribbleShape shape) {
		return mSelected.contains(shape);
	}

	/**
	 * Selects the top shape whose bounds (widened by the touch slop) hold the pad point, or clears
	 * the selection when there is none.
	 */
	private void select(float x, float y) {
		mSelected.clear();
		for (int i = mShapes.size() - 1; i >= 0; i--) {
			mShapes.get(i).getBounds(mRect);
			mRect.inset(-mTouchSlop, -mTouchSlop);
			if (mRect.contains(x, y)) {
				mSelected.add(mShapes.get(i));
				break;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = x;
			mDownY = mLastY = y;
			mMoved = false;
			mCurrent = null;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mMoved && Math.abs(x - mDownX) < mTouchSlop && Math.abs(y - mDownY) < mTouchSlop) {
				return true;
			}
			if (mMode == MODE_DRAW) {
				if (mCurrent == null) {
					mCurrent = new ScribbleShape(mLineColor, mFillColor, LINE_WIDTH);
					mCurrent.addPoint(mDownX - mPanX, mDownY - mPanY);
					mShapes.add(mCurrent);
				}
				mCurrent.addPoint(x - mPanX, y - mPanY);
			} else {
				mPanX += x - mLastX;
				mPanY += y - mLastY;
			}
			mMoved = true;
			mLastX = x;
			mLastY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			if (!mMoved) {
				select(x - mPanX, y - mPanY);
			}
			mCurrent = null;
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
			mCurrent = null;
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.translate(mPanX, mPanY);
		for (ScribbleShape shape : mShapes) {
			shape.draw(canvas, mPaint);
			if (mSelected.contains(shape)) {
				shape.getBounds(mRect);
				canvas.drawRect(mRect, mSelectionPaint);
			}
		}
		canvas.restore();
	}
}
