package com.tf.thinkdroid.manager;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.tf.thinkdroid.manager.local.LocalActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the Manager under Robolectric with mounted storage and files in "My Documents".
 * Robolectric's SDK 35 launch path fails on the SDK-sandbox check when an ActivityGroup starts a
 * child, so that flag is switched off first.
 */
public final class ManagerFixture {
	public final File docs;
	public Manager manager;

	public ManagerFixture() {
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		resetPreferences();
		docs = new File(Environment.getExternalStorageDirectory(), "My Documents");
		docs.mkdirs();
	}

	/** ManagerPreferences keeps the first context's preferences; each test has a new application. */
	public static void resetPreferences() {
		ReflectionHelpers.setStaticField(ManagerPreferences.class, "instance", null);
	}

	public File file(String path, String content) throws Exception {
		File f = new File(docs, path);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(content.getBytes("UTF-8"));
		out.close();
		return f;
	}

	/** Starts the Manager and returns its local tab, with the tab's parent set as Android sets it. */
	public LocalActivity start() {
		manager = Robolectric.buildActivity(Manager.class, new Intent()).setup().get();
		LocalActivity local = (LocalActivity) manager.getLocalActivityManager().getActivity("local");
		shadowOf(local).setParent(manager);
		return local;
	}

	/** Runs the main looper until the list shows the name (the listing runs on its own thread). */
	public static int waitFor(FileListView list, String name) throws Exception {
		for (int i = 0; i < 250; i++) {
			ShadowLooper.idleMainLooper();
			int index = indexOf(list, name);
			if (index >= 0) return index;
			Thread.sleep(20);
		}
		fail("no " + name + " in " + list.currentDir);
		return -1;
	}

	public static int indexOf(FileListView list, String name) {
		for (int j = 0; j < list.getCount(); j++) {
			if (name.equals(list.getItem(j).name)) return j;
		}
		return -1;
	}
}
