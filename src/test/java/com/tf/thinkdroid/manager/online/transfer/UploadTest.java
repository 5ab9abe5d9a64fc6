package com.tf.thinkdroid.manager.online.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.tf.thinkdroid.ShadowActivityDialogs;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.activity.LoginActivity;
import com.tf.thinkdroid.manager.dialog.DirectoryChooserDialog;
import com.tf.thinkdroid.manager.local.LocalActivity;
import com.tf.thinkdroid.manager.online.OnlineActivity;
import com.tf.thinkdroid.manager.online.OnlineService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/** Upload from the local tab into a folder of the online storage. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowActivityDialogs.class)
public class UploadTest {
	private Webtop webtop;

	@Before
	public void setUp() throws Exception {
		webtop = new Webtop();
	}

	@After
	public void tearDown() {
		webtop.stop();
	}

	@Test
	public void uploadAsksForTheLoginThenSendsTheFileIntoTheChosenFolder() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		fx.file("Report.docx", "report");
		new File(webtop.root, "Inbox").mkdirs();
		LocalActivity local = fx.start();
		ManagerFixture.check(local.getListView(), "Report.docx");

		ManagerFixture.click(local, R.id.list_menu_upload);
		ShadowActivity.IntentForResult login = shadowOf(fx.manager).getNextStartedActivityForResult();
		assertEquals(1, login.requestCode);
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals("webtop", login.intent.getStringExtra("tag"));
		LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
		((TextView) screen.findViewById(R.id.id)).setText(Webtop.ID);
		((TextView) screen.findViewById(R.id.password)).setText(Webtop.PASSWORD);
		ManagerFixture.click(screen, R.id.login);
		ManagerFixture.waitUntil("login", () -> screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Webtop.result(fx.manager, "local", login.requestCode, screen);

		DirectoryChooserDialog chooser = (DirectoryChooserDialog) ManagerFixture.dialog(local, 17);
		ManagerFixture.choose(chooser, "Inbox");
		ManagerFixture.waitForToast(local, R.string.msg_upload_completed);
		assertEquals("report", ManagerFixture.read(new File(webtop.root, "Inbox/Report.docx")));
		assertFalse(new File(webtop.root, "Report.docx").exists());
		assertTrue(new File(fx.docs, "Report.docx").exists());
	}

	@Test
	public void aFolderGoesUpWholeAndAppearsInTheOnlineListShowingItsFolder() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		fx.file("Trip/a.txt", "a");
		fx.file("Trip/sub/b.txt", "b");
		Webtop.logIn();
		OnlineActivity online = Webtop.openOnlineTab(fx);
		FileListView shown = Webtop.list(online);
		ManagerFixture.waitUntil("online list", () -> shown.currentDir != null);
		fx.manager.findViewById(R.id.manager_tab_local_icon).performClick();
		LocalActivity local = (LocalActivity) fx.manager.getLocalActivityManager().getActivity("local");
		ManagerFixture.check(local.getListView(), "Trip");

		// logged in already: the chooser comes at once
		ManagerFixture.click(local, R.id.list_menu_upload);
		assertNull(shadowOf(fx.manager).getNextStartedActivityForResult());
		DirectoryChooserDialog chooser = (DirectoryChooserDialog) ManagerFixture.dialog(local, 17);
		ManagerFixture.choose(chooser);
		ManagerFixture.waitForToast(local, R.string.msg_upload_completed);
		assertEquals("a", ManagerFixture.read(new File(webtop.root, "Trip/a.txt")));
		assertEquals("b", ManagerFixture.read(new File(webtop.root, "Trip/sub/b.txt")));
		ManagerFixture.waitFor(shown, "Trip");
	}

	/** The chooser has listed the root before the upload: the online tab opened next lists it afresh. */
	@Test
	public void aFileUploadedBeforeTheOnlineTabOpensIsListedThere() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		fx.file("Report.docx", "report");
		Webtop.logIn();
		LocalActivity local = fx.start();
		ManagerFixture.check(local.getListView(), "Report.docx");
		ManagerFixture.click(local, R.id.list_menu_upload);
		ManagerFixture.choose((DirectoryChooserDialog) ManagerFixture.dialog(local, 17));
		ManagerFixture.waitForToast(local, R.string.msg_upload_completed);

		ManagerFixture.click(fx.manager, R.id.manager_tab_online_icon);
		FileListView shown = Webtop.list((OnlineActivity) fx.manager.getLocalActivityManager().getActivity("online"));
		ManagerFixture.waitFor(shown, "Report.docx");
	}

	/** The chooser has listed the folder before the upload: the online tab lists both files in it without a refresh. */
	@Test
	public void filesUploadedIntoAChosenFolderAreListedInItOnTheOnlineTab() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		fx.file("Report.docx", "report");
		fx.file("Notes.txt", "notes");
		ManagerFixture.write(new File(webtop.root, "Inbox/Old.txt"), "old");
		Webtop.logIn();
		LocalActivity local = fx.start();
		ManagerFixture.check(local.getListView(), "Report.docx");
		ManagerFixture.check(local.getListView(), "Notes.txt");
		ManagerFixture.click(local, R.id.list_menu_upload);
		ManagerFixture.choose((DirectoryChooserDialog) ManagerFixture.dialog(local, 17), "Inbox");
		List<?> running = ReflectionHelpers.getField(OnlineService.getService("webtop"), "actionThreadList");
		ManagerFixture.waitUntil("both uploads", running::isEmpty);

		ManagerFixture.click(fx.manager, R.id.manager_tab_online_icon);
		OnlineActivity online = (OnlineActivity) fx.manager.getLocalActivityManager().getActivity("online");
		FileListView shown = Webtop.list(online);
		ManagerFixture.clickRow(shown, "Inbox");
		ManagerFixture.click(online, R.id.list_menu_open);
		ManagerFixture.waitFor(shown, "Old.txt");
		assertEquals("Inbox", shown.currentDir.getName());
		assertTrue(ManagerFixture.indexOf(shown, "Report.docx") >= 0 && ManagerFixture.indexOf(shown, "Notes.txt") >= 0);
	}

	@Test
	public void aTooLargeOrUnreachableUploadSaysSoAndEndsItsProgress() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		fx.file("Report.docx", "report");
		webtop.server.setMaxUploadSize(3);
		Webtop.logIn();
		LocalActivity local = fx.start();
		ManagerFixture.check(local.getListView(), "Report.docx");

		ManagerFixture.click(local, R.id.list_menu_upload);
		DirectoryChooserDialog chooser = (DirectoryChooserDialog) ManagerFixture.dialog(local, 17);
		ManagerFixture.choose(chooser);
		ManagerFixture.waitForToast(local, R.string.msg_upload_size_exceeded);
		assertFalse(new File(webtop.root, "Report.docx").exists());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		ManagerFixture.click(local, R.id.list_menu_upload);
		chooser = (DirectoryChooserDialog) ManagerFixture.dialog(local, 17);
		final DirectoryChooserDialog listed = chooser;
		ManagerFixture.waitUntil("listing", () -> listed.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		webtop.server.stop();
		ManagerFixture.press(chooser, DialogInterface.BUTTON_POSITIVE);
		ManagerFixture.waitForToast(local, R.string.msg_connection_refused);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
