/*
 * Turns pinch gestures into zoom steps for the edit-text dialog: each pinch event moves the root
 * view's zoom factor by 0.05, out when the fingers close and in when they spread, and keeps it
 * between 0.25 and 1.
 */
package com.tf.thinkdroid.show.text;

import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.view.DualMotionEvent;

public final class DualGestureHandler extends DualGestureDetector.SimpleOnDualGestureListener {

	private EditTextDialog mDialog;

	public DualGestureHandler(EditTextDialog editTextDialog) {
		mDialog = editTextDialog;
	}

	@Override
	public final boolean onPinch(DualMotionEvent e1, DualMotionEvent e2) {
		super.onPinch(e1, e2);

		// zoom out when the fingers move closer, zoom in otherwise
		float deltaFactor = 0.05f;
		if (e1.getDistance() > e2.getDistance()) {
			deltaFactor *= -1;
		}

		EditTextDialog dialog = mDialog;
		float prevFactor = dialog.getRootView().getZoomFactor();
		float curFactor = prevFactor + deltaFactor;
		// For example, at 0.27 a closing pinch gives 0.22, which is raised to 0.25.
		if (curFactor > 1) {
			curFactor = 1;
		} else if (curFactor < 0.25f) {
			curFactor = 0.25f;
		}
		// When clamping leaves the factor unchanged, such as pinching in again at 1, setZoomFactor
		// and its toast are skipped.
		if (prevFactor != curFactor) {
			dialog.setZoomFactor(curFactor);
		}
		return true;
	}

	@Override
	public final boolean onPinchEnd(DualMotionEvent e1, DualMotionEvent e2) {
		super.onPinchEnd(e1, e2);
		return true;
	}

	@Override
	public final boolean onPinchStart(DualMotionEvent e1) {
		super.onPinchStart(e1);
		return true;
	}
}
