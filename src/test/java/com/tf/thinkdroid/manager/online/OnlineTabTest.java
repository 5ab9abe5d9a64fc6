package com.tf.thinkdroid.manager.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.tf.thinkdroid.PropertiesViewer;
import com.tf.thinkdroid.ShadowActivityDialogs;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The Manager's online tab: login form, list, new folder, rename, delete and logout. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowActivityDialogs.class)
public class OnlineTabTest {

	private OnlineTab tab;

	@Before
	public void setUp() throws Exception {
		tab = new OnlineTab();
	}

	@After
	public void tearDown() {
		tab.close();
	}

	@Test
	public void logInWorkOnTheStorageAndLogOut() throws Exception {
		tab.stored("Report.doc", "report");
		ManagerPreferences.getInstance(RuntimeEnvironment.getApplication()).setId("webtop", "amy");
		OnlineActivity online = tab.open();
		assertEquals("amy", ((TextView) tab.fragment.loginView.findViewById(R.id.id)).getText().toString());

		FileListView list = tab.login("amy", "secret");
		ManagerFixture.waitFor(list, "Report.doc");
		ManagerFixture.waitForToast("/");
		assertEquals("amy", ((TextView) online.findViewById(R.id.username)).getText().toString());

		ManagerFixture.longPress(list, "Report.doc").performIdentifierAction(6, 0);
		String shown = PropertiesViewer.texts(PropertiesViewer.open(shadowOf(tab.fx.manager).getNextStartedActivity()));
		assertTrue(shown, shown.contains("Report.doc\n"));
		assertTrue(shown, shown.contains(online.getString(R.string.fileprop_creator) + "\namy\n"));
		assertTrue(shown, shown.contains(online.getString(R.string.txt_file_size) + "\n" + Formatter.formatFileSize(online, 6) + "\n"));
		// the row's Details button shows the same
		list.getAdapter().getView(ManagerFixture.indexOf(list, "Report.doc"), null, null).findViewById(R.id.btn_more_arrow).performClick();
		assertEquals(shown, PropertiesViewer.texts(PropertiesViewer.open(shadowOf(tab.fx.manager).getNextStartedActivity())));

		ManagerFixture.click(tab.online, R.id.list_menu_newFolder);
		AlertDialog name = (AlertDialog) ManagerFixture.dialog(tab.online, 6);
		((EditText) name.findViewById(R.id.enter_text)).setText("Box");
		ManagerFixture.press(name, DialogInterface.BUTTON_POSITIVE);
		ManagerFixture.waitForToast(tab.online, R.string.msg_newfolder_completed);
		assertTrue(new File(tab.webtop.server.folderOf("amy"), "Box").isDirectory());
		ManagerFixture.waitFor(list, "Box");

		ManagerFixture.clickRow(tab.fragment.listView, "Report.doc");
		assertEquals(View.VISIBLE, online.findViewById(R.id.list_menu_rename).getVisibility());
		ManagerFixture.click(tab.online, R.id.list_menu_rename);
		AlertDialog rename = (AlertDialog) ManagerFixture.dialog(tab.online, 7);
		((EditText) rename.findViewById(R.id.enter_text)).setText("Final.doc");
		ManagerFixture.press(rename, DialogInterface.BUTTON_POSITIVE);
		ManagerFixture.waitForToast(tab.online, R.string.msg_rename_completed);
		assertTrue(new File(tab.webtop.server.folderOf("amy"), "Final.doc").exists());
		ManagerFixture.waitFor(list, "Final.doc");

		ManagerFixture.clickRow(tab.fragment.listView, "Final.doc");
		ManagerFixture.click(tab.online, R.id.list_menu_delete);
		AlertDialog confirm = (AlertDialog) ManagerFixture.dialog(tab.online, 8);
		assertEquals(online.getString(R.string.confirm_deletion_des, "Final.doc"),
				shadowOf(confirm).getMessage());
		ManagerFixture.press(confirm, DialogInterface.BUTTON_POSITIVE);
		ManagerFixture.waitForToast(tab.online, R.string.msg_delete_completed);
		assertFalse(new File(tab.webtop.server.folderOf("amy"), "Final.doc").exists());
		ManagerFixture.waitUntil("the row to go", () -> ManagerFixture.indexOf(list, "Final.doc") < 0);

		online.findViewById(R.id.logout).performClick();
		ManagerFixture.waitUntil("the login form", () -> tab.fragment.loginView.getVisibility() == View.VISIBLE);
		assertFalse(tab.webtop.server.isSignedIn("amy"));
		assertFalse(OnlineService.getService("webtop").isLoggedIn());
	}

	/** A login made on the login screen (the local tab's upload) opens the tab on its list; after a logout the tab logs in again. */
	@Test
	public void followsALoginMadeElsewhereAndLogsInAgain() throws Exception {
		tab.stored("a.txt", "a");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("tag", "webtop"))
				.setup().get();
		((TextView) login.findViewById(R.id.id)).setText("amy");
		((TextView) login.findViewById(R.id.password)).setText("secret");
		((CheckBox) login.findViewById(R.id.remember)).setChecked(true);
		login.findViewById(R.id.login).performClick();
		ManagerFixture.waitUntil("the login screen to finish", login::isFinishing);

		OnlineActivity online = tab.open();
		GridView services = (GridView) online.findViewById(R.id.online_list_grid);
		assertEquals(1, services.getCount());
		assertEquals(online.getString(R.string.manager_online_title_tf), services.getItemAtPosition(0));
		ManagerFixture.waitUntil("the list", () -> tab.fragment.listView != null);
		ManagerFixture.waitFor(tab.fragment.listView, "a.txt");
		assertEquals("amy", ((TextView) online.findViewById(R.id.username)).getText().toString());

		online.findViewById(R.id.logout).performClick();
		ManagerFixture.waitUntil("the login form", () -> tab.fragment.loginView.getVisibility() == View.VISIBLE);
		assertEquals("amy", tab.fragment.idTextView.getText().toString());
		assertEquals("secret", tab.fragment.pwTextView.getText().toString());
		tab.fragment.loginView.findViewById(R.id.login).performClick();
		ManagerFixture.waitUntil("the list", () -> tab.fragment.listView != null);
		FileListView list = tab.fragment.listView;
		ManagerFixture.waitFor(list, "a.txt");

		ManagerFixture.click(tab.online, R.id.list_menu_newFolder);
		AlertDialog name = (AlertDialog) ManagerFixture.dialog(tab.online, 6);
		((EditText) name.findViewById(R.id.enter_text)).setText("Box");
		ManagerFixture.press(name, DialogInterface.BUTTON_POSITIVE);
		ManagerFixture.waitFor(list, "Box");
		assertTrue(new File(tab.webtop.server.folderOf("amy"), "Box").isDirectory());
	}
}
