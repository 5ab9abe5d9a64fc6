package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.tf.thinkdroid.calc.util.CVMutableEvent;
import com.tf.thinkdroid.common.view.DualGestureDetector;

import java.beans.PropertyChangeListener;

/**
 * A sheet pane: its touches go through a gesture detector to the gesture callbacks, which tell
 * the book view (the notifier) what happened through one reused event.
 */
public abstract class AbsSheetView extends View implements DualGestureDetector.OnDualGestureListener,
		PropertyChangeListener {

	/** Receives the events of the pane; the book view sets itself when it adds the pane. */
	protected BookView notifier;
	protected final CVMutableEvent event;
	private final DualGestureDetector gestureDetector;

	public AbsSheetView(Context context) {
		super(context);
		event = CVMutableEvent.obtain(this, null, null, null);
		gestureDetector = new DualGestureDetector(context, this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		return gestureDetector.onTouchEvent(e);
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public void onLongPress(MotionEvent e) {
	}
}
