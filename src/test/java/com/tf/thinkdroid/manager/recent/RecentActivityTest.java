package com.tf.thinkdroid.manager.recent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tf.thinkdroid.common.provider.RecentFilesProvider;
import com.tf.thinkdroid.launcher.file.ExtendedFileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The recent documents tab of the Manager, over rows of RecentFilesProvider. */
@RunWith(RobolectricTestRunner.class)
public class RecentActivityTest {

	private ManagerFixture fx;
	private Uri uri;

	@Before
	public void setUp() {
		fx = new ManagerFixture();
	}

	private void record(File file, int state) {
		ContentValues values = new ContentValues();
		values.put("name", file.getName());
		values.put("file_path", file.getPath());
		values.put("state", state);
		fx.manager.getContentResolver().insert(uri, values);
	}

	private RecentActivity showRecentTab() {
		fx.manager.setCurrentTab(1);
		RecentActivity recent = (RecentActivity) fx.manager.getLocalActivityManager().getActivity("recent");
		shadowOf(recent).setParent(fx.manager);
		ShadowLooper.idleMainLooper();
		return recent;
	}

	private static ExtendedFileListView listOf(RecentActivity recent) {
		return (ExtendedFileListView) ((LinearLayout) recent.findViewById(R.id.file_list_panel)).getChildAt(0);
	}

	private int state(String path) {
		Cursor c = fx.manager.getContentResolver().query(uri, null, "file_path=?", new String[] { path }, null);
		try {
			return c.moveToFirst() ? c.getInt(c.getColumnIndexOrThrow("state")) : -1;
		} finally {
			c.close();
		}
	}

	@Test
	public void listsOpensSelectsAllAndRemoves() throws Exception {
		File report = fx.file("report.docx", "r");
		File budget = fx.file("budget.xls", "b");
		fx.start();
		uri = RecentFilesProvider.getContentUri(fx.manager);
		record(report, 1);
		record(budget, 1);
		RecentActivity recent = showRecentTab();
		ExtendedFileListView list = listOf(recent);
		assertEquals(2, list.getCount());
		assertEquals("budget.xls", list.getItem(0).name);

		// a row click opens the document in this app (request 11)
		((AbsListView) list.getChildAt(0)).performItemClick(null, 1, 1);
		Intent open = shadowOf(fx.manager).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.fromFile(report), open.getData());
		assertTrue(open.hasCategory("com.tf.intent.category.DEFAULT"));
		assertEquals(fx.manager.getPackageName(), open.getPackage());

		Button selectAll = (Button) recent.findViewById(R.id.list_menu_selectAll);
		selectAll.performClick();
		assertEquals(2, list.getSelectedItemList().size());
		assertEquals(recent.getString(R.string.list_menu_deselect_all), selectAll.getText().toString());

		// remove takes the rows off the list and marks them removed (state 2)
		recent.findViewById(R.id.list_menu_remove).performClick();
		assertEquals(0, list.getCount());
		assertEquals(2, state(report.getPath()));
		assertEquals(2, state(budget.getPath()));
		ManagerFixture.waitForToast(recent.getString(R.string.msg_remove_success));
		assertTrue(report.exists());
	}

	@Test
	public void listsOnlyListedRowsWhoseFilesExistAndReloadsWhenShownAgain() throws Exception {
		File kept = fx.file("kept.docx", "k");
		File removed = fx.file("removed.docx", "r");
		File later = fx.file("later.ppt", "l");
		fx.start();
		uri = RecentFilesProvider.getContentUri(fx.manager);
		record(kept, 1);
		record(removed, 2);
		record(new File(fx.docs, "gone.docx"), 1);
		RecentActivity recent = showRecentTab();
		ExtendedFileListView list = listOf(recent);
		assertEquals(1, list.getCount());
		assertEquals("kept.docx", list.getItem(0).name);

		// opened elsewhere meanwhile: the list is rebuilt when the tab is shown again
		record(later, 1);
		fx.manager.setCurrentTab(0);
		fx.manager.setCurrentTab(1);
		assertEquals(2, list.getCount());
		assertEquals("later.ppt", list.getItem(0).name);
	}

	@Test
	public void openingAFileThatVanishedSaysSoAndDropsIt() throws Exception {
		File lost = fx.file("lost.docx", "l");
		fx.start();
		uri = RecentFilesProvider.getContentUri(fx.manager);
		record(lost, 1);
		RecentActivity recent = showRecentTab();
		ExtendedFileListView list = listOf(recent);
		assertEquals(1, list.getCount());
		assertTrue(lost.delete());

		((AbsListView) list.getChildAt(0)).performItemClick(null, 0, 0);
		assertNull(shadowOf(fx.manager).getNextStartedActivityForResult());
		assertTrue(ShadowToast.showedToast(recent.getString(R.string.msg_file_not_found, "lost.docx")));
		assertEquals(0, list.getCount());
		assertEquals(2, state(lost.getPath()));
	}
}
