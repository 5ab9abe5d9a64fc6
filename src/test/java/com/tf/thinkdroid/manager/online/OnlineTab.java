package com.tf.thinkdroid.manager.online;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.AbsListView;
import android.widget.TextView;

import com.tf.common.net.login.smb.SmbSignUtil;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFileSystemView;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFragment;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.webtop.WebtopServer;

/**
 * The Manager on its online tab (index 3) against the storage stand-in on localhost, with the
 * account amy/secret, and the steps of the tab's tests. Needs @Config(shadows =
 * ShadowActivityDialogs.class) for the tab's dialogs.
 */
final class OnlineTab {
	final ManagerFixture fx = new ManagerFixture();
	final WebtopServer server = new WebtopServer();
	OnlineActivity online;
	TFOnlineFragment fragment;

	OnlineTab() throws Exception {
		server.addAccount("amy", "secret");
		System.setProperty(SmbSignUtil.HOST_PROPERTY, server.start());
	}

	/** A file in amy's storage. */
	File stored(String path, String content) throws Exception {
		File f = new File(server.folderOf("amy"), path);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(content.getBytes("UTF-8"));
		out.close();
		return f;
	}

	OnlineActivity open() {
		fx.start();
		fx.manager.setCurrentTab(3);
		online = (OnlineActivity) fx.manager.getLocalActivityManager().getActivity("online");
		shadowOf(online).setParent(fx.manager);
		ShadowLooper.idleMainLooper();
		fragment = (TFOnlineFragment) online.getFragmentManager().findFragmentById(R.id.frag_content);
		return online;
	}

	/** Fills the tab's login form and logs in; returns the list once it is shown. */
	FileListView login(String id, String password) throws Exception {
		((TextView) fragment.loginView.findViewById(R.id.id)).setText(id);
		((TextView) fragment.loginView.findViewById(R.id.password)).setText(password);
		fragment.loginView.findViewById(R.id.login).performClick();
		waitUntil("the list", () -> fragment.listView != null);
		return fragment.listView;
	}

	void close() {
		OnlineService.getService("webtop").cancelLogInOut();
		TFOnlineFileSystemView.clearCache();
		server.stop();
		System.clearProperty(SmbSignUtil.HOST_PROPERTY);
	}

	void click(int buttonId) {
		online.findViewById(buttonId).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Taps the row of name, which selects it (or unselects it when it is selected). */
	void select(String name) throws Exception {
		int row = ManagerFixture.waitFor(fragment.listView, name);
		AbsListView rows = ReflectionHelpers.getField(fragment.listView, "listView");
		shadowOf(rows).performItemClick(row);
		ShadowLooper.idleMainLooper();
	}

	/** The managed dialog that the tab showed last, under its id. */
	Dialog dialog(int id) throws Exception {
		waitUntil("dialog " + id, () -> Integer.valueOf(id).equals(shadowOf(online).getLastShownDialogId()));
		Dialog dialog = shadowOf(online).getDialogById(id);
		assertNotNull("dialog " + id, dialog);
		return dialog;
	}

	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	void waitForToast(int resId) throws Exception {
		final String text = online.getString(resId);
		waitUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static void waitUntil(String what, Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 250; i++) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			if (done.call()) return;
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}
}
