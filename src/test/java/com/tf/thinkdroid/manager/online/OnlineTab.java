package com.tf.thinkdroid.manager.online;

import android.widget.TextView;

import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFragment;
import com.tf.thinkdroid.manager.online.transfer.Webtop;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * The Manager on its online tab against the storage stand-in on localhost, with the account
 * amy/secret. Needs @Config(shadows = ShadowActivityDialogs.class) for the tab's dialogs.
 */
final class OnlineTab {
	final ManagerFixture fx = new ManagerFixture();
	final Webtop webtop;
	OnlineActivity online;
	TFOnlineFragment fragment;

	OnlineTab() throws Exception {
		webtop = new Webtop();
	}

	/** A file in amy's storage. */
	File stored(String path, String content) throws Exception {
		return ManagerFixture.write(new File(webtop.root, path), content);
	}

	OnlineActivity open() {
		online = Webtop.openOnlineTab(fx);
		ShadowLooper.idleMainLooper();
		fragment = (TFOnlineFragment) online.getFragmentManager().findFragmentById(R.id.frag_content);
		return online;
	}

	/** Fills the tab's login form and logs in; returns the list once it is shown. */
	FileListView login(String id, String password) throws Exception {
		((TextView) fragment.loginView.findViewById(R.id.id)).setText(id);
		((TextView) fragment.loginView.findViewById(R.id.password)).setText(password);
		fragment.loginView.findViewById(R.id.login).performClick();
		ManagerFixture.waitUntil("the list", () -> fragment.listView != null);
		return fragment.listView;
	}

	void close() {
		OnlineService.getService("webtop").cancelLogInOut();
		webtop.stop();
	}
}
