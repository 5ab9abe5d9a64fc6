package com.tf.thinkdroid.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.tf.thinkdroid.manager.dialog.DirectoryChooserDialog;
import com.tf.thinkdroid.manager.local.LocalActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Starts the Manager under Robolectric with mounted storage and files in "My Documents".
 * Robolectric's SDK 35 launch path fails on the SDK-sandbox check when an ActivityGroup starts a
 * child, so that flag is switched off first. Also the steps of the manager's tests: taps, the
 * managed dialogs that the activities show (needs @Config(shadows = ShadowActivityDialogs.class)),
 * and waits for the work that runs on other threads.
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
		return write(new File(docs, path), content);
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

	public static void click(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Taps the row of name, which opens it, or selects it (unselects it when it is selected). */
	public static void clickRow(FileListView list, String name) throws Exception {
		int row = waitFor(list, name);
		AbsListView rows = ReflectionHelpers.getField(list, "listView");
		shadowOf(rows).performItemClick(row);
		ShadowLooper.idleMainLooper();
	}

	/** Ticks the row's check box, as a tap on it does, unless it is ticked. */
	public static void check(FileListView list, String name) throws Exception {
		int row = waitFor(list, name);
		if (list.getItem(row).selected) return;
		AbsListView rows = ReflectionHelpers.getField(list, "listView");
		View view = list.getAdapter().getView(row, null, rows);
		((CheckBox) view.findViewById(R.id.checkbox)).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Long-presses the row: the context menu that the list's listener builds for it. */
	public static ContextMenu longPress(FileListView list, String name) throws Exception {
		int row = waitFor(list, name);
		AbsListView rows = ReflectionHelpers.getField(list, "listView");
		View child = rows.getChildAt(row - rows.getFirstVisiblePosition());
		assertTrue(rows.showContextMenuForChild(child));
		ShadowLooper.idleMainLooper();
		return ReflectionHelpers.getField(list, "contextMenu");
	}

	/** The managed dialog that the activity showed last, under its id, as the activity made it. */
	public static Dialog dialog(Activity activity, int id) {
		assertEquals(Integer.valueOf(id), shadowOf(activity).getLastShownDialogId());
		Dialog dialog = shadowOf(activity).getDialogById(id);
		assertNotNull("dialog " + id, dialog);
		return dialog;
	}

	public static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Enters the folders of the path in the chooser, one row click each, and chooses the last. */
	public static void choose(DirectoryChooserDialog chooser, String... path) throws Exception {
		FileListView folders = ReflectionHelpers.getField(chooser, "listView");
		waitUntil("chooser listing", () -> folders.currentDir != null
				&& chooser.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		for (String name : path) {
			clickRow(folders, name);
			// listed once its rows (at least the up row) are shown
			waitUntil("into " + name, () -> name.equals(folders.currentDir.getName()) && folders.getCount() > 0
					&& chooser.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		}
		press(chooser, DialogInterface.BUTTON_POSITIVE);
	}

	public static void waitUntil(String what, Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 250; i++) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			if (done.call()) return;
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}

	public static void waitForToast(Activity activity, int resId) throws Exception {
		waitForToast(activity.getString(resId));
	}

	/**
	 * Waits until the toast was shown, then forgets the toasts shown so far (listings show their
	 * folder's path in a toast of their own, so the text may not be the latest one).
	 */
	public static void waitForToast(String text) throws Exception {
		waitUntil(text, () -> ShadowToast.showedToast(text));
		ShadowToast.reset();
	}

	public static File write(File file, String content) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(content.getBytes("UTF-8"));
		out.close();
		return file;
	}

	public static String read(File file) throws Exception {
		FileInputStream in = new FileInputStream(file);
		byte[] data = new byte[(int) file.length()];
		int n = in.read(data);
		in.close();
		return new String(data, 0, Math.max(n, 0), "UTF-8");
	}
}
