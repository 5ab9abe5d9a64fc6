package com.tf.thinkdroid.manager.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tf.thinkdroid.launcher.file.ExtendedFileListView;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The local tab: "My Documents" listed, a folder entered and left, rows checked, the preview. */
@RunWith(RobolectricTestRunner.class)
public class LocalBrowseTest {

	@Test
	public void browseMyDocuments() throws Exception {
		ManagerFixture fixture = new ManagerFixture();
		fixture.file("a.docx", "12345");
		fixture.file("b.xls", "1");
		fixture.file("notes.bin", "1");
		fixture.file("sub/c.ppt", "1");
		RuntimeEnvironment.getApplication().getSharedPreferences("TFManagerPrefs", 0).edit()
				.putString("back_key", "toparent").putInt("local_sortby", FileListView.SORT_BY_SIZE).commit();
		LocalActivity local = fixture.start();
		ExtendedFileListView list = local.getListView();
		ManagerFixture.waitFor(list, "a.docx");

		assertTrue(list.currentDir.getPath().endsWith("My Documents"));
		assertEquals(-1, ManagerFixture.indexOf(list, "notes.bin"));
		int sub = ManagerFixture.indexOf(list, "sub");
		assertTrue(sub < ManagerFixture.indexOf(list, "b.xls"));
		assertTrue(ManagerFixture.indexOf(list, "b.xls") < ManagerFixture.indexOf(list, "a.docx"));
		assertNotNull(list.getItem(ManagerFixture.indexOf(list, "a.docx")).icon);
		assertTrue(list.getItem(ManagerFixture.indexOf(list, "a.docx")).description.startsWith("5"));
		assertTrue(((LinearLayout) local.findViewById(R.id.file_path)).getChildCount() > 0);

		ManagerFixture.clickRow(list, "sub");
		ManagerFixture.waitFor(list, "c.ppt");
		assertTrue(list.currentDir.getPath().endsWith("sub"));
		assertTrue(list.getItem(0).upToDirectory);

		local.finish();
		ManagerFixture.waitFor(list, "a.docx");
		assertFalse(local.isFinishing());
		assertTrue(list.currentDir.getPath().endsWith("My Documents"));
	}

	@Test
	public void checkedRowsAreSelectedAndPreviewed() throws Exception {
		ManagerFixture fixture = new ManagerFixture();
		fixture.file("a.docx", "1");
		fixture.file("b.docx", "1");
		LocalActivity local = fixture.start();
		ExtendedFileListView list = local.getListView();
		ManagerFixture.waitFor(list, "b.docx");

		ManagerFixture.check(list, "a.docx");
		ManagerFixture.check(list, "b.docx");
		assertEquals(2, list.getSelectedItemList().size());
		assertEquals("b.docx", local.getSelectedItem().name);
		assertEquals("b.docx", ((TextView) local.findViewById(R.id.preview_title)).getText().toString());
	}

	@Test
	public void mountingTheStorageRefreshesTheList() throws Exception {
		ManagerFixture fixture = new ManagerFixture();
		fixture.file("a.docx", "1");
		LocalActivity local = fixture.start();
		ExtendedFileListView list = local.getListView();
		ManagerFixture.waitFor(list, "a.docx");

		fixture.file("new.doc", "1");
		local.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
				Uri.fromFile(Environment.getExternalStorageDirectory())));
		ManagerFixture.waitFor(list, "new.doc");
		assertTrue(new File(list.currentDir.getPath(), "new.doc").exists());
	}
}
