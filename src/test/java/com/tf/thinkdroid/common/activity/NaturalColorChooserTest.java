package com.tf.thinkdroid.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.tf.thinkdroid.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NaturalColorChooserTest {

	private static void touch(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		v.dispatchTouchEvent(e);
		e = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0);
		v.dispatchTouchEvent(e);
	}

	@Test
	public void okReturnsTheChosenArgbColor() {
		NaturalColorChooser chooser = Robolectric.buildActivity(NaturalColorChooser.class).setup().get();
		View palette = ((ViewGroup) chooser.findViewById(R.id.palette_area)).getChildAt(0);

		// left edge = hue 0; one third of the width = hue 1/3 (green); top = full saturation
		touch(palette, (palette.getLayoutParams().width - 1) / 3f, 0);
		((SeekBar) chooser.findViewById(R.id.lightness_bar)).setProgress(50);
		((SeekBar) chooser.findViewById(R.id.transparency_bar)).setProgress(50);

		chooser.findViewById(R.id.ok).performClick();

		assertTrue(chooser.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		assertEquals(0x7F00FF00, shadowOf(chooser).getResultIntent().getIntExtra("color", 0));
	}
}
