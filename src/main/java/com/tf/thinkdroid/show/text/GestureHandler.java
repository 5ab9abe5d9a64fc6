package com.tf.thinkdroid.show.text;

import android.view.MotionEvent;

import com.tf.thinkdroid.common.view.DualGestureDetector;

/**
 * Touches on a text editor view: a tap puts the caret at the touched place, a double tap selects
 * the touched word, and a long press starts a selection whose end follows the finger (with the
 * magnifier) until it lifts.
 */
public class GestureHandler extends DualGestureDetector.SimpleOnDualGestureListener {

	private final EditorRootView mView;

	/** 0: the caret is placed; 1: a drag moves the selection's end. */
	private int mSelectionMode;

	/** The last touched point (view pixels), where the magnifier looks. */
	float mX;

	float mY;

	public GestureHandler(EditorRootView view) {
		mView = view;
	}

	public int getSelectionMode() {
		return mSelectionMode;
	}

	private int offsetAt(MotionEvent e) {
		mX = e.getX();
		mY = e.getY();
		return mView.mView.offsetAt(e.getX(), e.getY());
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		int offset = offsetAt(e);
		mView.getSelection().set(offset, offset);
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		int offset = offsetAt(e);
		String text = mView.mDoc.toString();
		int start = offset;
		while (start > 0 && Character.isLetterOrDigit(text.charAt(start - 1))) {
			start--;
		}
		int end = offset;
		while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
			end++;
		}
		mView.getSelection().set(end, start);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		int offset = offsetAt(e);
		mSelectionMode = 1;
		mView.getSelection().set(offset, offset);
		mView.mIsMagnifierPainting = true;
		mView.repaint();
	}

	public boolean onMove(MotionEvent e) {
		if (mSelectionMode == 0) {
			return false;
		}
		mView.getSelection().set(offsetAt(e), mView.getSelection().current().mMark);
		return true;
	}

	public boolean onUp(MotionEvent e) {
		if (mSelectionMode == 0) {
			return false;
		}
		mSelectionMode = 0;
		mView.mIsMagnifierPainting = false;
		mView.onSelectionChange(mView.getSelection());
		return true;
	}
}
