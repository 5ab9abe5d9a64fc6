package com.tf.thinkdroid.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.HdWriteEditorActivity;
import com.tf.thinkdroid.write.viewer.AndroidRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {

	private static void run(HdWriteEditorActivity activity, int id) {
		activity.getAction(id).action(new TFAction.Extras());
		ShadowLooper.shadowMainLooper().idle();
	}

	@Test
	public void zoomActionsStepAndFitAndShowThePercentage() throws Exception {
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("Z.docx", OpenDocumentTest.formattedDocument()));
		AndroidRootView root = activity.getRootView();

		run(activity, R.id.write_action_zoom_in);
		assertEquals(1.25f, root.getZoomFactor(), 0.001f);
		assertEquals("125%", ShadowToast.getTextOfLatestToast());
		run(activity, R.id.write_action_zoom_in);
		assertEquals(1.5f, root.getZoomFactor(), 0.001f);
		run(activity, R.id.write_action_zoom_out);
		run(activity, R.id.write_action_zoom_out);
		run(activity, R.id.write_action_zoom_out);
		assertEquals(0.75f, root.getZoomFactor(), 0.001f);
		assertEquals("75%", ShadowToast.getTextOfLatestToast());
		assertEquals("the view grows with the zoom", Math.round(root.getOriginalWidth() * 0.75f), root.getMeasuredWidth(), 1);

		run(activity, R.id.write_action_zoom_fit_to_display);
		float fit = (activity.getWindowManager().getDefaultDisplay().getWidth()
				- activity.getContainerView().getVerticalScrollbarWidth()) / root.getOriginalWidth();
		assertEquals(fit, root.getZoomFactor(), 0.0001f);

		run(activity, R.id.write_action_show_zoom_dialog);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.write_fit_to_screen_width), dialog.getListView().getAdapter().getItem(0));
		assertEquals("200%", dialog.getListView().getAdapter().getItem(6));
		org.robolectric.Shadows.shadowOf(dialog).clickOnItem(6);
		ShadowLooper.shadowMainLooper().idle();
		assertEquals(2f, root.getZoomFactor(), 0.001f);
		assertEquals("200%", ShadowToast.getTextOfLatestToast());
	}

	private static MotionEvent event(long down, int action, float... xs) {
		int n = xs.length;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 300;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void aTwoFingerPinchZoomsThroughTheZoomAction() throws Exception {
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("P.docx", OpenDocumentTest.formattedDocument()));
		AndroidRootView root = activity.getRootView();
		long down = SystemClock.uptimeMillis();

		activity.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, 100));
		activity.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150));
		for (float x = 180; x <= 400; x += 40) {
			activity.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, 100, x));
		}
		assertTrue("zooms while the fingers move", root.getZoomFactor() > 1.05f);
		activity.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 400));
		activity.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, 100));
		ShadowLooper.shadowMainLooper().idle();

		assertEquals(Math.round(root.getZoomFactor() * 100) + "%", ShadowToast.getTextOfLatestToast());
	}
}
