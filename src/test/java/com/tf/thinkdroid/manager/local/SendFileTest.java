package com.tf.thinkdroid.manager.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SendFileTest {

	@Test
	public void sendOffersTheFileStreamToOtherAppsThroughAChooser() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		File deck = fx.file("Deck.ppt", "x");
		LocalActivity local = fx.start();

		ManagerFixture.check(local.getListView(), "Deck.ppt");
		ManagerFixture.click(local, R.id.list_menu_send);

		Intent chooser = shadowOf(fx.manager).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("application/vnd.ms-powerpoint", send.getType());
		assertEquals(Uri.fromFile(deck), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("Deck.ppt - " + local.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertNull(send.getPackage());
	}
}
