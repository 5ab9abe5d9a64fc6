package com.tf.thinkdroid.manager.online.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.tf.thinkdroid.ShadowActivityDialogs;
import com.tf.common.net.login.smb.SmbLogin;
import com.tf.common.net.login.smb.SmbSignUtil;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.event.TransferEvent;
import com.tf.thinkdroid.manager.action.online.DownloadAction;
import com.tf.thinkdroid.manager.dialog.DirectoryChooserDialog;
import com.tf.thinkdroid.manager.online.OnlineActivity;
import com.tf.thinkdroid.manager.online.OnlineService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/** Download of an online file or folder into a local folder, by the download-folder option. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowActivityDialogs.class)
public class DownloadTest {
	private Webtop webtop;
	private ManagerFixture fx;

	@Before
	public void setUp() throws Exception {
		webtop = new Webtop();
		fx = new ManagerFixture();
	}

	@After
	public void tearDown() {
		webtop.stop();
	}

	private OnlineActivity online(String option, String dir) throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("TFManagerPrefs", Context.MODE_PRIVATE).edit()
				.putString("download_dir_option", option).putString("download_dir", dir).commit();
		Webtop.logIn();
		OnlineActivity online = Webtop.openOnlineTab(fx);
		return online;
	}

	@Test
	public void downloadAsksForTheFolderAndShowsItsProgressUntilTheFileIsThere() throws Exception {
		new File(fx.docs, "Inbox").mkdirs();
		ManagerFixture.write(new File(webtop.root, "Minutes.docx"), "minutes");
		OnlineActivity online = online("ask", null);
		ManagerFixture.clickRow(Webtop.list(online), "Minutes.docx");

		ManagerFixture.click(online, R.id.list_menu_download);
		DirectoryChooserDialog chooser = (DirectoryChooserDialog) ManagerFixture.dialog(online, 18);
		ManagerFixture.choose(chooser, "Inbox");
		ManagerFixture.waitForToast(online, R.string.msg_download_completed);
		assertEquals("minutes", ManagerFixture.read(new File(fx.docs, "Inbox/Minutes.docx")));
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(online.getString(R.string.download), shadowOf(progress).getTitle().toString());
		assertFalse(progress.isShowing());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	/** The "working" option downloads into the folder that the local tab shows. */
	@Test
	public void workingFolderOptionDownloadsIntoTheLocalTabsFolder() throws Exception {
		ManagerFixture.write(new File(webtop.root, "Agenda.docx"), "agenda");
		OnlineActivity online = online("working", null);
		ManagerFixture.clickRow(Webtop.list(online), "Agenda.docx");
		ManagerFixture.click(online, R.id.list_menu_download);
		ManagerFixture.waitForToast(online, R.string.msg_download_completed);
		assertEquals("agenda", ManagerFixture.read(new File(fx.docs, "Agenda.docx")));
	}

	/** Open enters a folder; on a file it downloads it into the working folder and opens that copy. */
	@Test
	public void openEntersAFolderAndOpensTheDownloadedCopyOfAFile() throws Exception {
		ManagerFixture.write(new File(webtop.root, "Project/Plan.docx"), "plan");
		OnlineActivity online = online("ask", null);
		FileListView list = Webtop.list(online);
		ManagerFixture.clickRow(list, "Project");
		ManagerFixture.click(online, R.id.list_menu_open);
		ManagerFixture.clickRow(list, "Plan.docx");
		ManagerFixture.click(online, R.id.list_menu_open);

		ManagerFixture.waitForToast(online, R.string.msg_download_completed);
		File copy = new File(fx.docs, "Plan.docx");
		assertEquals("plan", ManagerFixture.read(copy));
		ManagerFixture.waitUntil("the document opened", () -> shadowOf(fx.manager).peekNextStartedActivityForResult() != null);
		Intent view = shadowOf(fx.manager).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(copy), view.getData());
		assertTrue(view.hasCategory("com.tf.intent.category.DEFAULT"));
	}

	@Test
	public void aFolderGoesWholeIntoTheSpecifiedFolderWhichIsMadeFirst() throws Exception {
		ManagerFixture.write(new File(webtop.root, "Project/a.txt"), "a");
		ManagerFixture.write(new File(webtop.root, "Project/sub/b.txt"), "b");
		File into = new File(Environment.getExternalStorageDirectory(), "Downloads/Online");
		OnlineActivity online = online("specified", into.getPath());
		ManagerFixture.clickRow(Webtop.list(online), "Project");

		ManagerFixture.click(online, R.id.list_menu_download);
		ManagerFixture.waitForToast(online, R.string.msg_download_completed);
		assertEquals("a", ManagerFixture.read(new File(into, "Project/a.txt")));
		assertEquals("b", ManagerFixture.read(new File(into, "Project/sub/b.txt")));
	}

	@Test
	public void aFailedDownloadLeavesNoFileAndSaysWhy() throws Exception {
		ManagerFixture.write(new File(webtop.root, "Gone.docx"), "gone");
		ManagerFixture.write(new File(webtop.root, "Alpha.docx"), "alpha");
		File into = new File(fx.docs, "In");
		OnlineActivity online = online("specified", into.getPath());
		FileListView list = Webtop.list(online);

		// removed on the server after it was listed: "not found", and its row goes
		ManagerFixture.clickRow(list, "Gone.docx");
		new File(webtop.root, "Gone.docx").delete();
		ManagerFixture.click(online, R.id.list_menu_download);
		String notFound = String.format(online.getString(R.string.msg_file_not_found), "Gone.docx");
		ManagerFixture.waitForToast(notFound);
		ManagerFixture.waitUntil("row removed", () -> ManagerFixture.indexOf(list, "Gone.docx") < 0);
		assertFalse(new File(into, "Gone.docx").exists());

		// the session ended on the server: the client logs out, and nothing is left behind
		ManagerFixture.clickRow(list, "Alpha.docx");
		SmbSignUtil.domainLogout(((SmbLogin) OnlineService.getService("webtop").getLogin()).loginInfo);
		ManagerFixture.click(online, R.id.list_menu_download);
		ManagerFixture.waitForToast(online, R.string.msg_loggedout_from_server);
		ManagerFixture.waitUntil("logged out", () -> !OnlineService.getService("webtop").isLoggedIn());
		assertFalse(new File(into, "Alpha.docx").exists());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void cancellingTheProgressDialogStopsTheDownloadAndDropsThePart() throws Exception {
		StringBuilder big = new StringBuilder();
		while (big.length() < 200000) big.append("0123456789");
		ManagerFixture.write(new File(webtop.root, "Big.txt"), big.toString());
		File into = new File(fx.docs, "In");
		OnlineActivity online = online("specified", into.getPath());
		ManagerFixture.clickRow(Webtop.list(online), "Big.txt");
		// holds the transfer after its first bytes until the dialog has been cancelled
		final CountDownLatch cancelled = new CountDownLatch(1);
		OnlineService.getService("webtop").setDownloadCallBack(new DownloadAction.DownloadListener() {
			public void downloadStarted(TransferEvent event) {
			}

			public void downloading(TransferEvent event) {
				try {
					cancelled.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}

			public void downloadFinished(TransferEvent event) {
			}

			public void downloadFailed(TransferEvent event, int errorCode) {
			}

			public void downloadCancelled(TransferEvent event) {
			}
		});

		ManagerFixture.click(online, R.id.list_menu_download);
		ManagerFixture.waitUntil("progress in %", () -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing()
					&& ((TextView) d.findViewById(R.id.progress_text)).getText().toString().endsWith("%");
		});
		assertTrue(new File(into, "Big.txt").exists());
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		ShadowLooper.idleMainLooper(); // the cancel listener runs from the main looper
		cancelled.countDown();
		ManagerFixture.waitForToast(online, R.string.msg_download_cancelled);
		ManagerFixture.waitUntil("part removed", () -> !new File(into, "Big.txt").exists());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
