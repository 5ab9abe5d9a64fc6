package com.tf.thinkdroid.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ActivityRelauncherTest {

	@Test
	public void startsTheIntentOnlyAfterTheOldProcessIsGone() {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		RunningAppProcessInfo self = new RunningAppProcessInfo("relauncher", android.os.Process.myPid(), null);
		RunningAppProcessInfo old = new RunningAppProcessInfo("old", 4321, null);
		shadowOf(am).setProcesses(Arrays.asList(self, old));

		Intent target = new Intent("com.example.OPEN_AGAIN");
		Intent relaunch = new Intent(app, ActivityRelauncher.class)
				.putExtra("intent", target).putExtra("pid", 4321);
		ActivityRelauncher a = Robolectric.buildActivity(ActivityRelauncher.class, relaunch).setup().get();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());

		shadowOf(am).setProcesses(Collections.singletonList(self));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("com.example.OPEN_AGAIN", shadowOf(a).getNextStartedActivity().getAction());
		assertTrue(a.isFinishing());
	}
}
