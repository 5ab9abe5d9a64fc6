package com.tf.thinkdroid.manager.online.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.tf.thinkdroid.ShadowActivityDialogs;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.activity.ShareActivity;
import com.tf.thinkdroid.manager.dialog.EmailChooserDialog;
import com.tf.thinkdroid.manager.online.OnlineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

import stubs.webtop.WebtopServer;

/** Sharing an online file with e-mail addresses typed in or picked from the contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowActivityDialogs.class)
public class ShareTest {
	private Webtop webtop;

	/** The contacts of the device: two people with an e-mail address each. */
	public static final class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			if (!uri.getPath().equals("/data")) return null;
			MatrixCursor c = new MatrixCursor(projection) {
				// as the provider's SQLiteCursor: a closed cursor cannot be requeried
				@Override
				public boolean requery() {
					return !isClosed() && super.requery();
				}
			};
			String email = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;
			c.addRow(new Object[] { 1, 11, email, "ann@example.com", "Ann" });
			c.addRow(new Object[] { 2, 12, email, "carol@example.com", "Carol" });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The Share item of the screen's options menu (the screen keeps it). */
	private static MenuItem shareItem(ShareActivity share) {
		return ReflectionHelpers.getField(share, "shareMenu");
	}

	@Before
	public void setUp() throws Exception {
		webtop = new Webtop();
	}

	@After
	public void tearDown() {
		webtop.stop();
	}

	@Test
	public void shareSendsTheTypedAndThePickedAddressesWithTheMessage() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		ManagerFixture.write(new File(webtop.root, "Minutes.docx"), "minutes");
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		Webtop.logIn();
		OnlineActivity online = Webtop.openOnlineTab(fx);
		ManagerFixture.clickRow(Webtop.list(online), "Minutes.docx");

		ManagerFixture.click(online, R.id.list_menu_share);
		ShadowActivity.IntentForResult asked = shadowOf(fx.manager).getNextStartedActivityForResult();
		assertEquals(8, asked.requestCode);
		assertEquals(ShareActivity.class.getName(), asked.intent.getComponent().getClassName());
		assertEquals("Minutes.docx", asked.intent.getStringExtra("filename"));
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, asked.intent).setup().get();
		((EditText) share.findViewById(R.id.email_data)).setText("bob@example.com");
		ManagerFixture.click(share, R.id.add_item);
		ManagerFixture.click(share, R.id.choose_email);
		EmailChooserDialog contacts = (EmailChooserDialog) ManagerFixture.dialog(share, 1);
		ListView people = (ListView) contacts.findViewById(android.R.id.list);
		shadowOf(people).performItemClick(1);
		assertTrue(((CheckBox) people.getChildAt(1).findViewById(R.id.check)).isChecked());
		ManagerFixture.press(contacts, DialogInterface.BUTTON_POSITIVE);
		((EditText) share.findViewById(R.id.share_message)).setText("Please read");
		assertTrue(shareItem(share).isEnabled());
		shadowOf(share).clickMenuItem(R.id.menu_share);
		assertTrue(share.isFinishing());

		Webtop.result(fx.manager, "online", 8, share);
		ManagerFixture.waitForToast(online, R.string.msg_share_completed);
		WebtopServer.Share sent = webtop.server.shares().get(0);
		assertEquals("Minutes.docx", sent.file.getName());
		assertEquals(Arrays.asList("bob@example.com", "carol@example.com"), sent.emails);
		assertEquals("Please read", sent.message);
	}

	/**
	 * Without an action bar the options menu is made only when it is first opened: the address
	 * typed before that, and the rows after a rotation, must not need it.
	 */
	@Test
	public void addressesTypedBeforeTheMenuExistsOutliveARotationAndEnableShare() throws Exception {
		Intent intent = new Intent().putExtra("filename", "Minutes.docx");
		ActivityController<ShareActivity> screen = Robolectric.buildActivity(ShareActivity.class, intent);
		screen.get().setTheme(android.R.style.Theme_NoTitleBar);
		screen.setup();
		((EditText) screen.get().findViewById(R.id.email_data)).setText("bob@example.com");
		((EditText) screen.get().findViewById(R.id.share_message)).setText("Hi");
		assertNull(shareItem(screen.get()));

		Bundle saved = new Bundle();
		screen.saveInstanceState(saved).pause().stop().destroy();
		ActivityController<ShareActivity> again = Robolectric.buildActivity(ShareActivity.class, intent);
		again.get().setTheme(android.R.style.Theme_NoTitleBar);
		again.create(saved).start().restoreInstanceState(saved).postCreate(saved).resume().visible();
		ShareActivity share = again.get();
		assertEquals("bob@example.com", ((EditText) share.findViewById(R.id.email_data)).getText().toString());
		share.openOptionsMenu();
		ShadowLooper.idleMainLooper();
		assertTrue(shareItem(share).isEnabled());
		shadowOf(share).clickMenuItem(R.id.menu_share);
		assertEquals(Arrays.asList("bob@example.com"),
				shadowOf(share).getResultIntent().getStringArrayListExtra("return_email_list"));
		assertEquals("Hi", shadowOf(share).getResultIntent().getStringExtra("return_email_massage"));
	}

	@Test
	public void aContactChosenBeforeTheScreenIsLeftAndReturnedToIsShared() {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		ActivityController<ShareActivity> screen = Robolectric.buildActivity(ShareActivity.class,
				new Intent().putExtra("filename", "Minutes.docx")).setup();
		ShareActivity share = screen.get();
		ManagerFixture.click(share, R.id.choose_email);
		EmailChooserDialog contacts = (EmailChooserDialog) ManagerFixture.dialog(share, 1);
		shadowOf((ListView) contacts.findViewById(android.R.id.list)).performItemClick(0);
		ManagerFixture.press(contacts, DialogInterface.BUTTON_POSITIVE);

		screen.pause().stop().restart().start().resume();
		shadowOf(share).clickMenuItem(R.id.menu_share);
		assertEquals(Arrays.asList("ann@example.com"),
				shadowOf(share).getResultIntent().getStringArrayListExtra("return_email_list"));
	}

	@Test
	public void shareWaitsForAWellFormedAddressAndSaysSoWhenTheFileIsGone() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		ManagerFixture.write(new File(webtop.root, "Gone.docx"), "gone");
		Webtop.logIn();
		OnlineActivity online = Webtop.openOnlineTab(fx);
		FileListView list = Webtop.list(online);
		ManagerFixture.clickRow(list, "Gone.docx");

		// no address: nothing is sent
		ShareActivity share = startShare(fx, online);
		EditText email = (EditText) share.findViewById(R.id.email_data);
		email.setText("bob@");
		assertFalse(shareItem(share).isEnabled());
		email.setText("bob@example.com");
		assertTrue(shareItem(share).isEnabled());
		ManagerFixture.click(share, R.id.delete_item);
		assertFalse(shareItem(share).isEnabled());
		shadowOf(share).clickMenuItem(R.id.menu_share);
		Webtop.result(fx.manager, "online", 8, share);
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		assertTrue(webtop.server.shares().isEmpty());

		// the file went from the server meanwhile: "not found", and its row goes
		new File(webtop.root, "Gone.docx").delete();
		share = startShare(fx, online);
		((EditText) share.findViewById(R.id.email_data)).setText("bob@example.com");
		shadowOf(share).clickMenuItem(R.id.menu_share);
		Webtop.result(fx.manager, "online", 8, share);
		String notFound = String.format(online.getString(R.string.msg_file_not_found), "Gone.docx");
		ManagerFixture.waitForToast(notFound);
		ManagerFixture.waitUntil("row removed", () -> ManagerFixture.indexOf(list, "Gone.docx") < 0);
		assertTrue(webtop.server.shares().isEmpty());
	}

	private static ShareActivity startShare(ManagerFixture fx, OnlineActivity online) {
		ManagerFixture.click(online, R.id.list_menu_share);
		ShadowActivity.IntentForResult asked = shadowOf(fx.manager).getNextStartedActivityForResult();
		return Robolectric.buildActivity(ShareActivity.class, asked.intent).setup().get();
	}
}
