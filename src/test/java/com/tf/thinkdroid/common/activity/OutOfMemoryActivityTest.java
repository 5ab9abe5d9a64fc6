package com.tf.thinkdroid.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tf.thinkdroid.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutOfMemoryActivityTest {

	private OutOfMemoryActivity start(Intent intent) {
		intent.setClassName("com.tf.thinkdroid.hdamarket", OutOfMemoryActivity.class.getName());
		return Robolectric.buildActivity(OutOfMemoryActivity.class, intent).setup().get();
	}

	@Test
	public void continueGives4114() {
		OutOfMemoryActivity a = start(new Intent().putExtra("fatal", false).putExtra("title", "Show"));
		assertEquals("Show", a.getTitle().toString());
		a.findViewById(R.id.err_oom_ok_button).performClick();
		assertTrue(a.isFinishing());
		assertEquals(4114, shadowOf(a).getResultCode());
	}

	@Test
	public void fatalHidesContinueAndKillGives4113() {
		OutOfMemoryActivity a = start(new Intent());
		assertEquals(View.GONE, a.findViewById(R.id.err_oom_ok_button).getVisibility());
		assertEquals(a.getString(R.string.msg_not_enough_memory),
				((TextView) a.findViewById(R.id.label_oom_err_msg)).getText().toString());
		a.findViewById(R.id.err_oom_kill_button).performClick();
		assertTrue(a.isFinishing());
		assertEquals(4113, shadowOf(a).getResultCode());
	}
}
