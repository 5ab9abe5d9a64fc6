package com.tf.thinkdroid.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.activity.OutOfMemoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TFActivityTest {

	public static class DocActivity extends TFActivity {
		final List<String> mediaActions = new ArrayList<String>();

		@Override
		protected IActionStateUpdater createStateUpdater() {
			return null;
		}

		@Override
		public void onMediaActionPerformed(String action) {
			mediaActions.add(action);
			super.onMediaActionPerformed(action);
		}
	}

	private DocActivity start() {
		return Robolectric.buildActivity(DocActivity.class).setup().get();
	}

	@Test
	public void mediaUnmountReachesActivityThroughReceiver() {
		DocActivity a = start();
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, a.mediaActions.size());
		assertEquals(Intent.ACTION_MEDIA_UNMOUNTED, a.mediaActions.get(0));
		assertTrue(a.isFinishing());
	}

	@Test
	public void keyHandlerGetsOnlyKeyDowns() {
		DocActivity a = start();
		final List<Integer> downs = new ArrayList<Integer>();
		a.setKeyHandler(new KeyHandler(a) {
			@Override
			protected boolean onKeyDown(int keyCode, KeyEvent event) {
				downs.add(keyCode);
				return keyCode == KeyEvent.KEYCODE_A;
			}
		});
		assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		assertEquals("[" + KeyEvent.KEYCODE_A + "]", downs.toString());
	}

	/** The out-of-memory notice: continue keeps the document open, kill ends it and its process. */
	@Test
	public void outOfMemoryResultsContinueOrKill() {
		DocActivity a = start();
		a.showOutOfMemoryError("Show", false);
		Intent notice = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(OutOfMemoryActivity.class.getName(), notice.getComponent().getClassName());

		OutOfMemoryActivity oom = Robolectric.buildActivity(OutOfMemoryActivity.class, notice).setup().get();
		oom.findViewById(R.id.err_oom_ok_button).performClick();
		shadowOf(a).receiveResult(notice, shadowOf(oom).getResultCode(), null);
		assertFalse(a.isFinishing());

		oom = Robolectric.buildActivity(OutOfMemoryActivity.class, notice).setup().get();
		oom.findViewById(R.id.err_oom_kill_button).performClick();
		shadowOf(a).receiveResult(notice, shadowOf(oom).getResultCode(), null);
		assertTrue(a.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
