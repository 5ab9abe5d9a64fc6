/*
 * Turns two-finger pinches into zoom actions on the write view. onPinchStart records the current
 * zoom factor and finger distance. Each onPinch and the closing onPinchEnd turn the distance
 * change since the previous event into a zoom delta, clamp the result, and dispatch it with the
 * starting factor and a done flag.
 */
package com.tf.thinkdroid.write;

import android.view.Display;

import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.view.DualMotionEvent;
import com.tf.thinkdroid.write.viewer.AndroidRootView;
import com.tf.thinkdroid.write.viewer.action.Zoom;
import com.tf.thinkdroid.write.viewer.ui.ZoomControls;

public final class DualGestureHandler extends DualGestureDetector.SimpleOnDualGestureListener {
	private WriteActivity mActivity;
	private float mScreenSize;
	private float mPreviousDistance;
	private float mStartZoomFactor = 1;
	
	public DualGestureHandler(WriteActivity activity) {
		mActivity = activity;
		Display display = mActivity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// The average of width and height scales pixel distance to zoom; for example, 480x800
		// gives 640.
		mScreenSize = (width + height) / 2.0f;
	}

	private void zoom(DualMotionEvent e, boolean done) {
		final WriteActivity activity = mActivity;
		// On that 640 screen, spreading the fingers 64 pixels further apart adds 0.1 to the
		// factor.
		float factor = (e.getDistance() - mPreviousDistance) / mScreenSize;

		AndroidRootView root = activity.getRootView();
		float viewFactor = (float) root.getScreenSize() / root.getOriginalWidth();

		// The bounds widen to include the fit-to-screen factor, so a fit below MIN_ZOOM or above
		// MAX_ZOOM stays reachable.
		float minFactor = Math.min(ZoomControls.MIN_ZOOM, viewFactor);
		float maxFactor = Math.max(ZoomControls.MAX_ZOOM, viewFactor);

		factor += root.getZoomFactor();
		if (factor > maxFactor) {
			factor = maxFactor;
		} else if (factor < minFactor) {
			factor = minFactor;
		}

		activity.getAction(R.id.write_action_zoom).action(Zoom.createExtras(mStartZoomFactor, factor, done));

		// Stored per event so the next call applies only the new increment.
		mPreviousDistance = e.getDistance();
	}
	
	@Override
	public boolean onPinch(DualMotionEvent e1, DualMotionEvent e2) {
		super.onPinch(e1, e2);
		zoom(e2, false);
		return true;
	}
	
	@Override
	public boolean onPinchEnd(DualMotionEvent e1, DualMotionEvent e2) {
		super.onPinchEnd(e1, e2);
		zoom(e2, true);
		return true;
	}

	@Override
	public boolean onPinchStart(DualMotionEvent e) {
		super.onPinchStart(e);

		mStartZoomFactor = mActivity.getRootView().getZoomFactor();
		mPreviousDistance = e.getDistance();
		return true;
	}
	
}
