package com.tf.thinkdroid.manager.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;

import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.R;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Steps of the local tab's tests: the dialogs that the tab asks for (Robolectric records the id
 * but creates no dialog through onCreateDialog(int, Bundle), so it is made here as Android
 * makes it), row and check box clicks, and waits for the work that runs on other threads.
 */
final class LocalTests {

	private LocalTests() {
	}

	/** The dialog that the activity asked for last, created, prepared and shown as Android does. */
	static Dialog dialog(Activity activity, int id, Bundle args) {
		assertEquals(Integer.valueOf(id), shadowOf(activity).getLastShownDialogId());
		Dialog dialog = ReflectionHelpers.callInstanceMethod(activity, "onCreateDialog",
				ClassParameter.from(int.class, id), ClassParameter.from(Bundle.class, args));
		ReflectionHelpers.callInstanceMethod(activity, "onPrepareDialog",
				ClassParameter.from(int.class, id), ClassParameter.from(Dialog.class, dialog));
		dialog.show();
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	static void click(Activity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		ShadowLooper.idleMainLooper();
	}

	static void clickRow(FileListView list, String name) throws Exception {
		int row = ManagerFixture.waitFor(list, name);
		AbsListView rows = ReflectionHelpers.getField(list, "listView");
		shadowOf(rows).performItemClick(row);
		ShadowLooper.idleMainLooper();
	}

	/** Ticks the row's check box, as a tap on it does, unless it is ticked. */
	static void check(FileListView list, String name) throws Exception {
		int row = ManagerFixture.waitFor(list, name);
		if (list.getItem(row).selected) return;
		AbsListView rows = ReflectionHelpers.getField(list, "listView");
		View view = list.getAdapter().getView(row, null, rows);
		((CheckBox) view.findViewById(R.id.checkbox)).performClick();
		ShadowLooper.idleMainLooper();
	}

	static void waitUntil(String what, Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 250; i++) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			if (done.call()) return;
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}

	static void waitForToast(Activity activity, int resId) throws Exception {
		waitUntil(activity.getString(resId), () -> activity.getString(resId).equals(ShadowToast.getTextOfLatestToast()));
	}

	static String read(File file) throws Exception {
		FileInputStream in = new FileInputStream(file);
		byte[] data = new byte[(int) file.length()];
		int n = in.read(data);
		in.close();
		return new String(data, 0, Math.max(n, 0), "UTF-8");
	}
}
