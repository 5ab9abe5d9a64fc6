package com.tf.thinkdroid.show.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * The magnifier over the text while a selection's end is dragged: a window-wide overlay that
 * draws the text around the finger (the gesture handler's last point) at twice its size in a box above it.
 */
public class Magnifier extends View {

	private static final int SIZE = 160;

	private final EditorRootView mRootView;

	public Magnifier(EditorRootView rootView, ShowEditorActivity activity) {
		super(activity);
		mRootView = rootView;
		rootView.mOverlay = this;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		GestureHandler gesture = mRootView.mGestureHandler;
		if (!mRootView.isMagnifierPainting() || gesture == null || mRootView.mView == null) {
			return;
		}
		int[] own = new int[2];
		getLocationOnScreen(own);
		int[] root = new int[2];
		mRootView.getLocationOnScreen(root);
		float x = root[0] + gesture.mX;
		float y = root[1] + gesture.mY;
		float left = x - own[0] - SIZE / 2;
		float top = y - own[1] - SIZE * 3 / 2;
		Paint frame = new Paint();
		frame.setColor(0xFFFFFFFF);
		canvas.drawRect(left, top, left + SIZE, top + SIZE, frame);
		canvas.save();
		canvas.clipRect(left, top, left + SIZE, top + SIZE);
		canvas.translate(left + SIZE / 2, top + SIZE / 2);
		canvas.scale(2, 2);
		canvas.translate(-gesture.mX, -gesture.mY);
		mRootView.mView.draw(canvas);
		canvas.restore();
		frame.setStyle(Paint.Style.STROKE);
		frame.setColor(0xFF808080);
		canvas.drawRect(left, top, left + SIZE, top + SIZE, frame);
	}
}
