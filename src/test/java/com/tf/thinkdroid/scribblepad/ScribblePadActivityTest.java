package com.tf.thinkdroid.scribblepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.activity.NaturalColorChooser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScribblePadActivityTest {

	private ScribblePadActivity activity;
	private ScribblePad pad;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(ScribblePadActivity.class).setup().get();
		pad = activity.getScribblePad();
	}

	private void drag(float... xy) {
		long t = SystemClock.uptimeMillis();
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
		for (int i = 2; i < xy.length; i += 2) {
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
		}
		int n = xy.length - 2;
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + n + 1, MotionEvent.ACTION_UP, xy[n], xy[n + 1], 0));
	}

	/** Taps the action bar item of the action. */
	private void run(int id) {
		assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(id, 0));
	}

	/** Taps the action bar colour item and answers the colour chooser it opens. */
	private void chooseColor(int id, int color) {
		View item = shadowOf(activity).getOptionsMenu().findItem(id).getActionView();
		item.performClick();
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(NaturalColorChooser.class.getName(), chooser.intent.getComponent().getClassName());
		assertTrue(chooser.intent.getBooleanExtra(NaturalColorChooser.EXTRA_USE_TRANSPARENCY, false));
		assertEquals(id, chooser.requestCode);
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("color", color));
	}

	private String shapes() {
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent().getStringExtra("shapes");
	}

	@Test
	public void drawColourAndDoneReturnTheShapes() {
		drag(10, 10, 60, 10, 60, 60);
		assertFalse(pad.isEmpty());

		// pan mode: a drag moves the view, the next stroke lands shifted back into pad space
		run(R.id.scribblepad_action_switch_input_mode);
		assertEquals(2, pad.getMode());
		ShadowLooper.idleMainLooper();
		assertEquals(activity.getString(R.string.label_switch_to_draw_mode), shadowOf(activity).getOptionsMenu()
				.findItem(R.id.scribblepad_action_switch_input_mode).getTitle().toString());
		drag(100, 100, 120, 120, 140, 140);
		run(R.id.scribblepad_action_switch_input_mode);
		assertEquals(1, pad.getMode());
		drag(100, 200, 150, 200);

		// a tap (here at pad point 35,35 under the 40,40 pan) selects the first shape; the colours
		// chosen through the action bar items apply to it (alpha 0 = none)
		drag(75, 75);
		chooseColor(R.id.scribblepad_action_fill_color, 0xFF00FF00);
		chooseColor(R.id.scribblepad_action_line_color, 0x00FFFFFF);

		run(R.id.scribblepad_action_done);
		assertTrue(activity.isFinishing());
		String[] lines = shapes().split("\n");
		assertEquals(pad.getPadWidth() + "," + pad.getPadHeight(), lines[0]);
		assertEquals("10,10,100,150", lines[1]);
		assertEquals("none,ff00ff00,4,10,10,60,10,60,60", lines[2]);
		assertEquals("ff000000,none,4,60,160,110,160", lines[3]);
	}

	@Test
	public void deleteRemovesTheSelectedShape() {
		drag(10, 10, 60, 10, 60, 60);
		drag(100, 200, 150, 200);
		drag(120, 200);
		run(R.id.scribblepad_action_delete);
		assertEquals(1, pad.getShapes().length);
		drag(35, 35);
		run(R.id.scribblepad_action_delete);
		assertTrue(pad.isEmpty());
	}

	@Test
	public void finishAsksAndYesReturnsTheDrawing() {
		drag(10, 10, 60, 10);
		activity.finish();
		assertFalse(activity.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
		assertTrue(shapes().endsWith("\nff000000,none,4,10,10,60,10"));
	}
}
