package com.tf.thinkdroid.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DualGestureDetectorTest {

	private static MotionEvent event(long t, int action, float... xy) {
		int n = xy.length / 2;
		PointerProperties[] props = new PointerProperties[n];
		PointerCoords[] coords = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return MotionEvent.obtain(0, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void twoFingerSpreadIsReportedAsPinch() {
		final List<String> calls = new ArrayList<String>();
		final float[] distances = new float[2];
		DualGestureDetector detector = new DualGestureDetector(RuntimeEnvironment.getApplication(),
				new DualGestureDetector.SimpleOnDualGestureListener() {
					@Override
					public boolean onPinchStart(DualMotionEvent e) {
						calls.add("start" + e.getFingers());
						distances[0] = e.getDistance();
						return true;
					}

					@Override
					public boolean onPinch(DualMotionEvent e1, DualMotionEvent e2) {
						calls.add("pinch");
						return true;
					}

					@Override
					public boolean onPinchEnd(DualMotionEvent e1, DualMotionEvent e2) {
						calls.add("end");
						distances[1] = e2.getDistance();
						return true;
					}
				});
		int pointer1Down = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		int pointer1Up = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		detector.onTouchEvent(event(0, MotionEvent.ACTION_DOWN, 100, 100));
		detector.onTouchEvent(event(10, pointer1Down, 100, 100, 200, 200));
		detector.onTouchEvent(event(20, MotionEvent.ACTION_MOVE, 100, 100, 300, 300));
		detector.onTouchEvent(event(30, MotionEvent.ACTION_MOVE, 100, 100, 400, 400));
		detector.onTouchEvent(event(40, MotionEvent.ACTION_MOVE, 100, 100, 500, 500));
		detector.onTouchEvent(event(50, pointer1Up, 100, 100, 500, 500));
		detector.onTouchEvent(event(60, MotionEvent.ACTION_UP, 100, 100));

		assertEquals("[start2, pinch, pinch, end]", calls.toString());
		assertTrue(distances[1] > distances[0]);
	}
}
