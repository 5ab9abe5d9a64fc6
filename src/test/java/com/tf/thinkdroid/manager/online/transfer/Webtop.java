package com.tf.thinkdroid.manager.online.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;

import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.dialog.DirectoryChooserDialog;
import com.tf.thinkdroid.manager.online.OnlineActivity;
import com.tf.thinkdroid.manager.online.OnlineService;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFileSystemView;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.webtop.WebtopServer;

/**
 * Steps of the transfer tests: the online storage stand-in with the account amy/secret, the
 * manager's online tab, and the dialogs and waits of the screens. The online service and the
 * file cache are static, so each test starts them afresh.
 */
final class Webtop {
	static final String ID = "amy";
	static final String PASSWORD = "secret";

	final WebtopServer server = new WebtopServer();
	final File root;

	Webtop() throws Exception {
		reset();
		server.addAccount(ID, PASSWORD);
		System.setProperty("tfo.online.login.host", server.start());
		root = server.folderOf(ID);
	}

	void stop() {
		reset();
		server.stop();
		System.clearProperty("tfo.online.login.host");
	}

	private static void reset() {
		Map<?, ?> services = ReflectionHelpers.getStaticField(OnlineService.class, "map");
		services.clear();
		TFOnlineFileSystemView.clearCache();
	}

	/** Signs in through the service, as the login screens do, and waits for the session. */
	static void logIn() throws Exception {
		final OnlineService service = OnlineService.getService("webtop");
		service.login(ID, PASSWORD);
		waitUntil("login", () -> service.isLoggedIn());
	}

	/** Opens the manager's online tab (logged in, it lists the storage's root). */
	static OnlineActivity openOnlineTab(ManagerFixture fx) {
		fx.start();
		fx.manager.findViewById(R.id.manager_tab_online_icon).performClick();
		ShadowLooper.idleMainLooper();
		OnlineActivity online = (OnlineActivity) fx.manager.getLocalActivityManager().getActivity("online");
		shadowOf(online).setParent(fx.manager);
		return online;
	}

	static FileListView list(OnlineActivity online) {
		return ReflectionHelpers.getField(online, "listView");
	}

	/** Picks a row of the online list, as a tap does. */
	static void select(FileListView list, String name) throws Exception {
		int row = ManagerFixture.waitFor(list, name);
		AbsListView rows = ReflectionHelpers.getField(list, "listView");
		shadowOf(rows).performItemClick(row);
		ShadowLooper.idleMainLooper();
	}

	/** Ticks the row's check box in the local list. */
	static void check(FileListView list, String name) throws Exception {
		int row = ManagerFixture.waitFor(list, name);
		AbsListView rows = ReflectionHelpers.getField(list, "listView");
		View view = list.getAdapter().getView(row, null, rows);
		((CheckBox) view.findViewById(R.id.checkbox)).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Hands a finished activity's result to the manager's tab that asked for it, as Android
	 * does through ActivityGroup (Robolectric's own call passes the group by).
	 */
	static void result(Activity manager, String tab, int requestCode, Activity finished) throws Exception {
		ReflectionHelpers.callInstanceMethod(manager, "dispatchActivityResult",
				ClassParameter.from(String.class, tab), ClassParameter.from(int.class, requestCode),
				ClassParameter.from(int.class, shadowOf(finished).getResultCode()),
				ClassParameter.from(Intent.class, shadowOf(finished).getResultIntent()),
				ClassParameter.from(Class.forName("android.app.ComponentCaller"), null),
				ClassParameter.from(String.class, "ACTIVITY_RESULT"));
		ShadowLooper.idleMainLooper();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The dialog that the activity asked for last, made through onCreateDialog(int, Bundle) as
	 * Android makes it (Robolectric records the id only).
	 */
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

	/**
	 * Makes the activity's dialogs through onCreateDialog(int, Bundle) for Robolectric's
	 * showDialog(int) and dismissDialog(int), which look only at onCreateDialog(int).
	 */
	static void manageDialogs(Activity activity, int... ids) {
		Map<Integer, Dialog> dialogs = ReflectionHelpers.getField(shadowOf(activity), "dialogForId");
		for (int id : ids) {
			dialogs.put(id, (Dialog) ReflectionHelpers.callInstanceMethod(activity, "onCreateDialog",
					ClassParameter.from(int.class, id), ClassParameter.from(Bundle.class, null)));
		}
	}

	static Bundle chooserArgs(String dirTag, String title, int tag) {
		Bundle args = new Bundle();
		args.putString("dir_tag", dirTag);
		args.putString("title", title);
		args.putInt("tag", tag);
		return args;
	}

	/** Enters the folders of the path in the chooser, one row click each, and chooses the last. */
	static void choose(final DirectoryChooserDialog chooser, String... path) throws Exception {
		final FileListView folders = ReflectionHelpers.getField(chooser, "listView");
		waitUntil("chooser listing", () -> folders.currentDir != null
				&& chooser.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		for (final String name : path) {
			int row = ManagerFixture.waitFor(folders, name);
			AbsListView rows = ReflectionHelpers.getField(folders, "listView");
			shadowOf(rows).performItemClick(row);
			waitUntil("into " + name, () -> name.equals(folders.currentDir.getName())
					&& chooser.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		}
		press(chooser, DialogInterface.BUTTON_POSITIVE);
	}

	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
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

	static void waitForToast(final Activity activity, final int resId) throws Exception {
		waitUntil(activity.getString(resId), () -> activity.getString(resId).equals(ShadowToast.getTextOfLatestToast()));
	}

	static void write(File file, String content) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(content.getBytes("UTF-8"));
		out.close();
	}

	static String read(File file) throws Exception {
		FileInputStream in = new FileInputStream(file);
		byte[] data = new byte[(int) file.length()];
		int n = in.read(data);
		in.close();
		return new String(data, 0, Math.max(n, 0), "UTF-8");
	}
}
