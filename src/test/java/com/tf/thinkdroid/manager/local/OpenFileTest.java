package com.tf.thinkdroid.manager.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.tf.thinkdroid.common.provider.RecentFilesProvider;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OpenFileTest {

	@Test
	public void rowClickSendsTheDocumentToOwnViewerAndRecordsIt() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		File doc = fx.file("Report.docx", "x");
		LocalActivity local = fx.start();
		FileListView list = local.getListView();
		ManagerFixture.clickRow(list, "Report.docx");

		ShadowActivity.IntentForResult sent = shadowOf(fx.manager).getNextStartedActivityForResult();
		assertEquals(11, sent.requestCode);
		Intent intent = sent.intent;
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.fromFile(doc), intent.getData());
		assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", intent.getType());
		assertTrue(intent.hasCategory("com.tf.intent.category.DEFAULT"));
		assertEquals(local.getPackageName(), intent.getPackage());

		Cursor c = local.getContentResolver().query(RecentFilesProvider.getContentUri(local), null,
				"file_path=?", new String[] { doc.getPath() }, null);
		assertTrue(c.moveToFirst());
		assertEquals("Report.docx", c.getString(c.getColumnIndex("name")));
		assertEquals(1, c.getInt(c.getColumnIndex("state")));
		c.close();
	}

	@Test
	public void aFolderIsEnteredAndAnotherTypeGoesToAChooserUnrecorded() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		File text = fx.file("Sub/read me.txt", "x");
		LocalActivity local = fx.start();
		FileListView list = local.getListView();

		ManagerFixture.clickRow(list, "Sub");
		assertEquals(text.getParent(), list.currentDir.getPath());
		ManagerFixture.clickRow(list, "read me.txt");

		ShadowActivity.IntentForResult sent = shadowOf(fx.manager).getNextStartedActivityForResult();
		assertEquals(11, sent.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, sent.intent.getAction());
		Intent open = sent.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.fromFile(text), open.getData());
		assertEquals("text/plain", open.getType());
		assertNull(open.getPackage());
		Cursor c = local.getContentResolver().query(RecentFilesProvider.getContentUri(local), null, null, null, null);
		assertEquals(0, c.getCount());
		c.close();
	}

	@Test
	public void aFileThatVanishedIsNotOpenedAndTheListReloads() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		File doc = fx.file("Gone.docx", "x");
		LocalActivity local = fx.start();
		final FileListView list = local.getListView();
		ManagerFixture.waitFor(list, "Gone.docx");

		doc.delete();
		ManagerFixture.clickRow(list, "Gone.docx");
		ManagerFixture.waitForToast(local.getString(R.string.msg_file_not_found, "Gone.docx"));
		assertNull(shadowOf(fx.manager).getNextStartedActivityForResult());
		ManagerFixture.waitUntil("the reload", () -> ManagerFixture.indexOf(list, "Gone.docx") < 0);
	}
}
