package com.tf.thinkdroid.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tf.common.net.login.smb.SmbSignUtil;
import com.tf.thinkdroid.ShadowActivityDialogs;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.online.OnlineService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.webtop.WebtopServer;

/** The login screen of the online storage, against the storage stand-in on localhost. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowActivityDialogs.class)
public class LoginActivityTest {

	private WebtopServer server;

	@Before
	public void setUp() throws Exception {
		ManagerFixture.resetPreferences();
		server = new WebtopServer();
		server.addAccount("amy", "secret");
		System.setProperty(SmbSignUtil.HOST_PROPERTY, server.start());
	}

	@After
	public void tearDown() {
		OnlineService.getService("webtop").cancelLogInOut();
		server.stop();
		System.clearProperty(SmbSignUtil.HOST_PROPERTY);
	}

	/** Started as the local tab's upload starts it (tag "webtop", request 1). */
	private static LoginActivity start() {
		Intent intent = new Intent().putExtra("tag", "webtop");
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	private static void login(LoginActivity login, String id, String password, boolean remember) {
		((TextView) login.findViewById(R.id.id)).setText(id);
		((TextView) login.findViewById(R.id.password)).setText(password);
		((CheckBox) login.findViewById(R.id.remember)).setChecked(remember);
		login.findViewById(R.id.login).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void logsInRemembersTheAccountAndReturnsTheExtras() throws Exception {
		LoginActivity login = start();
		login(login, "amy", "secret", true);
		ManagerFixture.waitUntil("the screen to finish", login::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("webtop", shadowOf(login).getResultIntent().getStringExtra("tag"));
		assertTrue(OnlineService.getService("webtop").isLoggedIn());
		assertTrue(server.isSignedIn("amy"));
		ManagerPreferences prefs = ManagerPreferences.getInstance(login);
		assertEquals("amy", prefs.getId("webtop"));
		assertEquals("secret", prefs.getPasswd("webtop"));
		assertTrue(prefs.isRemember("webtop"));

		LoginActivity again = start();
		assertEquals("amy", ((TextView) again.findViewById(R.id.id)).getText().toString());
		assertEquals("secret", ((TextView) again.findViewById(R.id.password)).getText().toString());
	}

	/** Each failure keeps the screen open and names its cause (errorCode from the server's answer). */
	@Test
	public void failuresKeepTheScreenAndSayWhy() throws Exception {
		final LoginActivity login = start();
		login(login, "", "secret", false);
		ManagerFixture.waitForToast(login.getString(R.string.msg_enter_username));
		login(login, "amy", "", false);
		ManagerFixture.waitForToast(login.getString(R.string.msg_enter_passwd));

		login(login, "amy", "wrong", false);
		ManagerFixture.waitForToast(login.getString(R.string.msg_invalid_logininfo));
		login(login, "bob", "secret", false);
		ManagerFixture.waitForToast(login.getString(R.string.msg_invalid_logininfo));

		server.stop();
		login(login, "amy", "secret", false);
		ManagerFixture.waitForToast(login.getString(R.string.msg_connection_refused));
		assertFalse(login.isFinishing());
		assertFalse(OnlineService.getService("webtop").isLoggedIn());
		assertEquals("", ManagerPreferences.getInstance(login).getId("webtop"));

		login.findViewById(R.id.cancle).performClick();
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
	}

	/** Without "remember", a login clears what an earlier one remembered. */
	@Test
	public void loginWithoutRememberForgetsTheAccount() throws Exception {
		ManagerPreferences prefs = ManagerPreferences.getInstance(RuntimeEnvironment.getApplication());
		prefs.setId("webtop", "amy");
		prefs.setPasswd("webtop", "old");
		prefs.setRemember("webtop", true);
		LoginActivity login = start();
		assertTrue(((CheckBox) login.findViewById(R.id.remember)).isChecked());
		login(login, "amy", "secret", false);
		ManagerFixture.waitUntil("the screen to finish", login::isFinishing);
		assertEquals("", prefs.getId("webtop"));
		assertEquals("", prefs.getPasswd("webtop"));
		assertFalse(prefs.isRemember("webtop"));
	}
}
