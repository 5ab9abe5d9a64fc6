package com.tf.thinkdroid.manager.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tf.thinkdroid.ShadowActivityDialogs;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.dialog.SortByDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The rules the online tab rests on: refresh, sort order, selection, banners and the server's refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowActivityDialogs.class)
public class OnlineTabRulesTest {

	private OnlineTab tab;

	@Before
	public void setUp() throws Exception {
		tab = new OnlineTab();
	}

	@After
	public void tearDown() {
		tab.close();
	}

	private static ArrayList<String> names(FileListView list) {
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) names.add(list.getItem(i).name);
		return names;
	}

	/** Refresh lists the folder anew from the server, not from what the client saw before. */
	@Test
	public void refreshShowsWhatChangedOnTheServer() throws Exception {
		File old = tab.stored("old.txt", "o");
		tab.open();
		FileListView list = tab.login("amy", "secret");
		ManagerFixture.waitFor(list, "old.txt");

		old.delete();
		tab.stored("new.txt", "n");
		ManagerFixture.click(tab.online, R.id.list_menu_refresh);
		ManagerFixture.waitFor(list, "new.txt");
		assertEquals(Arrays.asList("new.txt"), names(list));
	}

	/** The order is read from "webtop_sortby" and a new choice is saved there; a second tap unselects a row. */
	@Test
	public void sortOrderAndSelection() throws Exception {
		tab.stored("big.txt", "0123456789");
		tab.stored("small.txt", "0");
		new File(tab.webtop.server.folderOf("amy"), "Folder").mkdir();
		ManagerPreferences prefs = ManagerPreferences.getInstance(RuntimeEnvironment.getApplication());
		prefs.setSortBy("webtop", FileListView.SORT_BY_SIZE);
		OnlineActivity online = tab.open();
		FileListView list = tab.login("amy", "secret");
		ManagerFixture.waitFor(list, "small.txt");
		assertEquals(Arrays.asList("Folder", "small.txt", "big.txt"), names(list));

		ManagerFixture.click(tab.online, R.id.list_menu_sort);
		SortByDialog sort = (SortByDialog) ManagerFixture.dialog(tab.online, 1);
		ListView choices = ReflectionHelpers.getField(sort, "choice");
		assertEquals(FileListView.SORT_BY_SIZE, choices.getCheckedItemPosition());
		choices.setItemChecked(FileListView.SORT_BY_NAME, true);
		ManagerFixture.press(sort, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Folder", "big.txt", "small.txt"), names(list));
		assertEquals(FileListView.SORT_BY_NAME, prefs.getSortBy("webtop"));

		ManagerFixture.clickRow(tab.fragment.listView, "big.txt");
		assertEquals(View.GONE, online.findViewById(R.id.list_menu_newFolder).getVisibility());
		assertEquals(View.VISIBLE, online.findViewById(R.id.list_menu_delete).getVisibility());
		ManagerFixture.clickRow(tab.fragment.listView, "big.txt");
		assertEquals(null, online.getSelectedItem());
		assertEquals(View.VISIBLE, online.findViewById(R.id.list_menu_newFolder).getVisibility());
		assertEquals(View.GONE, online.findViewById(R.id.list_menu_delete).getVisibility());
	}

	/** Each banner opens its web page. */
	@Test
	public void bannersOpenTheirPages() {
		OnlineActivity online = tab.open();
		tab.fragment.getView().findViewById(R.id.banner_signup).performClick();
		Intent signup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, signup.getAction());
		assertEquals(online.getString(R.string.manager_online_banner_signup_url), signup.getDataString());
		tab.fragment.getView().findViewById(R.id.banner_infomation).performClick();
		Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, info.getAction());
		assertEquals(online.getString(R.string.manager_online_banner_beginners_url), info.getDataString());
	}

	/** A wrong password, a file or name changed behind the client, and a session ended by the server. */
	@Test
	public void refusalsOfTheServerAreReported() throws Exception {
		File gone = tab.stored("gone.txt", "g");
		tab.stored("keep.txt", "k");
		OnlineActivity online = tab.open();
		((EditText) tab.fragment.loginView.findViewById(R.id.id)).setText("amy");
		((EditText) tab.fragment.loginView.findViewById(R.id.password)).setText("wrong");
		tab.fragment.loginView.findViewById(R.id.login).performClick();
		ManagerFixture.waitForToast(tab.online, R.string.msg_invalid_logininfo);
		ManagerFixture.waitUntil("the login button", () -> tab.fragment.loginView.findViewById(R.id.login).isEnabled());
		assertEquals(null, tab.fragment.listView);

		FileListView list = tab.login("amy", "secret");
		ManagerFixture.waitFor(list, "gone.txt");

		gone.delete();
		ManagerFixture.clickRow(tab.fragment.listView, "gone.txt");
		ManagerFixture.click(tab.online, R.id.list_menu_rename);
		AlertDialog rename = (AlertDialog) ManagerFixture.dialog(tab.online, 7);
		((EditText) rename.findViewById(R.id.enter_text)).setText("back.txt");
		ManagerFixture.press(rename, DialogInterface.BUTTON_POSITIVE);
		ManagerFixture.waitForToast(online.getString(R.string.msg_file_not_found, "gone.txt"));
		ManagerFixture.waitUntil("the row to go", () -> ManagerFixture.indexOf(list, "gone.txt") < 0);

		new File(tab.webtop.server.folderOf("amy"), "Box").mkdir();
		ManagerFixture.click(tab.online, R.id.list_menu_newFolder);
		AlertDialog name = (AlertDialog) ManagerFixture.dialog(tab.online, 6);
		((EditText) name.findViewById(R.id.enter_text)).setText("Box");
		ManagerFixture.press(name, DialogInterface.BUTTON_POSITIVE);
		ManagerFixture.waitForToast(tab.online, R.string.msg_newfolder_failed);

		tab.webtop.server.expireSessions("amy");
		online.getSharedPreferences("TFManagerPrefs", 0).edit().putBoolean("confirm_deletion", false).commit();
		ManagerFixture.clickRow(tab.fragment.listView, "keep.txt");
		ManagerFixture.click(tab.online, R.id.list_menu_delete);
		ManagerFixture.waitForToast(tab.online, R.string.msg_loggedout_from_server);
		ManagerFixture.waitUntil("the login form", () -> tab.fragment.loginView.getVisibility() == View.VISIBLE);
		assertTrue(new File(tab.webtop.server.folderOf("amy"), "keep.txt").exists());
		assertFalse(OnlineService.getService("webtop").isLoggedIn());
	}
}
