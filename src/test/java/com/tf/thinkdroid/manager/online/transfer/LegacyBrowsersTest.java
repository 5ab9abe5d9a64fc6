package com.tf.thinkdroid.manager.online.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tf.thinkdroid.ShadowActivityDialogs;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.activity.ShareActivity;
import com.tf.thinkdroid.manager.dialog.DirectoryChooserDialog;
import com.tf.thinkdroid.manager.online.OnlineService;
import com.tf.thinkdroid.manager.online.google.GoogleActivity;
import com.tf.thinkdroid.manager.online.tf.TFOnlineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

/** The older one-screen browsers of the online storage and of Google Docs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowActivityDialogs.class)
public class LegacyBrowsersTest {
	private Webtop webtop;

	@Before
	public void setUp() throws Exception {
		webtop = new Webtop();
		new ManagerFixture();
	}

	@After
	public void tearDown() {
		webtop.stop();
	}

	private static void logIn(Activity screen, String id, String password) {
		((TextView) screen.findViewById(R.id.id)).setText(id);
		((TextView) screen.findViewById(R.id.password)).setText(password);
		ManagerFixture.click(screen, R.id.login);
	}

	private static void choose(ContextMenu menu, int id) {
		menu.performIdentifierAction(id, 0);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void theOnlineStorageBrowserDeletesCopiesAndSharesFromTheContextMenu() throws Exception {
		ManagerFixture.write(new File(webtop.root, "Old.docx"), "old");
		ManagerFixture.write(new File(webtop.root, "Plan.docx"), "plan");
		new File(webtop.root, "Box").mkdirs();
		TFOnlineActivity browser = Robolectric.buildActivity(TFOnlineActivity.class).setup().get();
		logIn(browser, Webtop.ID, Webtop.PASSWORD);
		ManagerFixture.waitUntil("list", () -> ReflectionHelpers.getField(browser, "listView") != null);
		FileListView list = ReflectionHelpers.getField(browser, "listView");

		choose(ManagerFixture.longPress(list, "Old.docx"), 5);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		ManagerFixture.press(confirm, DialogInterface.BUTTON_POSITIVE);
		ManagerFixture.waitForToast(browser, R.string.msg_delete_completed);
		assertFalse(new File(webtop.root, "Old.docx").exists());
		ManagerFixture.waitUntil("row gone", () -> ManagerFixture.indexOf(list, "Old.docx") < 0);

		choose(ManagerFixture.longPress(list, "Plan.docx"), 4);
		DirectoryChooserDialog chooser = (DirectoryChooserDialog) ManagerFixture.dialog(browser, 16);
		ManagerFixture.choose(chooser, "Box");
		ManagerFixture.waitForToast(browser, R.string.msg_copy_completed);
		assertEquals("plan", ManagerFixture.read(new File(webtop.root, "Box/Plan.docx")));

		choose(ManagerFixture.longPress(list, "Plan.docx"), 8);
		ShadowActivity.IntentForResult asked = shadowOf(browser).getNextStartedActivityForResult();
		assertEquals(8, asked.requestCode);
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, asked.intent).setup().get();
		((EditText) share.findViewById(R.id.email_data)).setText("bob@example.com");
		shadowOf(share).clickMenuItem(R.id.menu_share);
		shadowOf(browser).receiveResult(asked.intent, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
		ManagerFixture.waitForToast(browser, R.string.msg_share_completed);
		assertEquals("Plan.docx", webtop.server.shares().get(0).file.getName());
		assertEquals(Arrays.asList("bob@example.com"), webtop.server.shares().get(0).emails);

		Menu menu = optionsMenu(browser);
		assertTrue(menu.findItem(R.id.menu_logout).isEnabled());
		browser.onOptionsItemSelected(menu.findItem(R.id.menu_logout));
		View form = ReflectionHelpers.getField(browser, "loginView");
		ManagerFixture.waitUntil("login form", () -> form.getVisibility() == View.VISIBLE);
		assertFalse(OnlineService.getService("webtop").isLoggedIn());
		assertFalse(webtop.server.isSignedIn(Webtop.ID));
	}

	/** The screen's options menu, made and prepared as when the menu is opened. */
	private static Menu optionsMenu(Activity screen) {
		Menu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		screen.onPrepareOptionsMenu(menu);
		return menu;
	}

	@Test
	public void theGoogleDocsBrowserSaysTheLoginFailedAndStaysOnTheLoginForm() throws Exception {
		GoogleActivity browser = Robolectric.buildActivity(GoogleActivity.class).setup().get();
		logIn(browser, "ann@example.com", "secret");
		ManagerFixture.waitForToast(browser, R.string.msg_login_failed);
		ShadowLooper.idleMainLooper();
		assertFalse(OnlineService.getService("google").isLoggedIn());
		assertNull(ReflectionHelpers.getField(browser, "listView"));
		assertEquals(View.VISIBLE, ((View) ReflectionHelpers.getField(browser, "loginView")).getVisibility());
		assertFalse(shadowOf(browser).getDialogById(10).isShowing());
		Menu menu = optionsMenu(browser);
		assertFalse(menu.findItem(R.id.menu_logout).isEnabled());
		assertFalse(menu.findItem(R.id.menu_dir_refresh).isEnabled());
	}
}
