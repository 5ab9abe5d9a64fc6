package com.tf.thinkdroid.manager.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

import com.tf.thinkdroid.common.provider.RecentFilesProvider;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OpenFileTest {

	@Test
	public void rowClickSendsTheDocumentToOwnViewerAndRecordsIt() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		File doc = fx.file("Report.docx", "x");
		LocalActivity local = fx.start();
		FileListView list = local.getListView();
		int row = ManagerFixture.waitFor(list, "Report.docx");

		ListView rows = ReflectionHelpers.getField(list, "listView");
		shadowOf(rows).performItemClick(row);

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
}
