package com.tf.thinkdroid.manager.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.tf.thinkdroid.PropertiesViewer;
import com.tf.thinkdroid.ShadowActivityDialogs;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.dialog.DirectoryChooserDialog;
import com.tf.thinkdroid.manager.dialog.SortByDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowActivityDialogs.class)
public class FileOperationsTest {

	@Test
	public void newFolderThenCopyIntoItThenDeleteTheOriginal() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		File notes = fx.file("Notes.txt", "notes");
		LocalActivity local = fx.start();
		FileListView list = local.getListView();
		ManagerFixture.waitFor(list, "Notes.txt");

		ManagerFixture.click(local, R.id.list_menu_newFolder);
		AlertDialog name = (AlertDialog) ManagerFixture.dialog(local, 6);
		((EditText) name.findViewById(R.id.enter_text)).setText("Box");
		ManagerFixture.press(name, DialogInterface.BUTTON_POSITIVE);
		ManagerFixture.waitFor(list, "Box");
		assertTrue(new File(fx.docs, "Box").isDirectory());

		ManagerFixture.check(list, "Notes.txt");
		ManagerFixture.click(local, R.id.list_menu_copy);
		ManagerFixture.choose((DirectoryChooserDialog) ManagerFixture.dialog(local, 16), "Box");
		ManagerFixture.waitForToast(local, R.string.msg_copy_completed);
		assertEquals("notes", ManagerFixture.read(new File(fx.docs, "Box/Notes.txt")));

		ManagerFixture.click(local, R.id.list_menu_delete);
		AlertDialog confirm = (AlertDialog) ManagerFixture.dialog(local, 8);
		ManagerFixture.press(confirm, DialogInterface.BUTTON_POSITIVE);
		ManagerFixture.waitForToast(local, R.string.msg_delete_completed);
		assertFalse(notes.exists());
		assertEquals(-1, ManagerFixture.indexOf(list, "Notes.txt"));
		assertTrue(new File(fx.docs, "Box/Notes.txt").exists());
	}

	@Test
	public void renameAsksFirstWhenTheExtensionChangesAndRefusesATakenName() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		File a = fx.file("a.txt", "a");
		fx.file("c.txt", "c");
		LocalActivity local = fx.start();
		FileListView list = local.getListView();

		AlertDialog rename = startRename(local, list, "a.txt");
		EditText name = (EditText) rename.findViewById(R.id.enter_text);
		name.setText("C.TXT");
		assertFalse(rename.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		name.setText("a.doc");
		ManagerFixture.press(rename, DialogInterface.BUTTON_POSITIVE);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(local.getString(R.string.msg_rename_confirm_extension), shadowOf(ask).getMessage());
		ManagerFixture.press(ask, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(a.exists());

		rename = startRename(local, list, "a.txt");
		((EditText) rename.findViewById(R.id.enter_text)).setText("a.doc");
		ManagerFixture.press(rename, DialogInterface.BUTTON_POSITIVE);
		ManagerFixture.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(a.exists());
		assertEquals("a", ManagerFixture.read(new File(fx.docs, "a.doc")));
		ManagerFixture.waitFor(list, "a.doc");

		rename = startRename(local, list, "a.doc");
		((EditText) rename.findViewById(R.id.enter_text)).setText("b.doc");
		ManagerFixture.press(rename, DialogInterface.BUTTON_POSITIVE);
		ManagerFixture.waitForToast(local.getString(R.string.msg_rename_completed));
		assertTrue(new File(fx.docs, "b.doc").exists());
	}

	private static AlertDialog startRename(LocalActivity local, FileListView list, String name) throws Exception {
		ManagerFixture.check(list, name);
		ManagerFixture.click(local, R.id.list_menu_rename);
		return (AlertDialog) ManagerFixture.dialog(local, 7);
	}

	@Test
	public void copyOrMoveOfAFolderIntoItselfIsRefused() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		fx.file("a/x.txt", "x");
		new File(fx.docs, "a/sub").mkdirs();
		new File(fx.docs, "ab").mkdirs();
		LocalActivity local = fx.start();
		ManagerFixture.check(local.getListView(), "a");

		chooseFolder(local, 2, new File(fx.docs, "a"));
		ManagerFixture.waitForToast(local.getString(R.string.msg_cannot_move));
		chooseFolder(local, 2, new File(fx.docs, "a/sub"));
		ManagerFixture.waitForToast(local.getString(R.string.msg_cannot_move));
		chooseFolder(local, 3, new File(fx.docs, "a/sub"));
		ManagerFixture.waitForToast(local.getString(R.string.msg_cannot_work_to_same_path));
		chooseFolder(local, 2, fx.docs);
		ManagerFixture.waitForToast(local.getString(R.string.msg_same_directory));
		assertEquals(0, new File(fx.docs, "a/sub").list().length + new File(fx.docs, "ab").list().length);

		chooseFolder(local, 2, new File(fx.docs, "ab"));
		ManagerFixture.waitForToast(local, R.string.msg_move_completed);
		assertEquals("x", ManagerFixture.read(new File(fx.docs, "ab/a/x.txt")));
		assertEquals(-1, ManagerFixture.indexOf(local.getListView(), "a"));
	}

	/** The result of the folder chooser: 2 moves and 3 copies the selection into dir. */
	private static void chooseFolder(LocalActivity local, int request, File dir) {
		Intent data = new Intent().putExtra("selected_dir", dir.getPath());
		ReflectionHelpers.callInstanceMethod(local, "onActivityResult", ClassParameter.from(int.class, request),
				ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, data));
	}

	@Test
	public void deletionAsksByPreferenceAndStopsAtAVanishedFile() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		File one = fx.file("one.txt", "1");
		File two = fx.file("two.txt", "2");
		LocalActivity local = fx.start();
		FileListView list = local.getListView();

		ManagerFixture.check(list, "one.txt");
		ManagerFixture.click(local, R.id.list_menu_delete);
		AlertDialog confirm = (AlertDialog) ManagerFixture.dialog(local, 8);
		assertEquals("Do you want to delete file?", shadowOf(confirm).getMessage().toString());
		ManagerFixture.press(confirm, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(one.exists());

		ManagerFixture.check(list, "two.txt");
		two.delete();
		ManagerFixture.click(local, R.id.list_menu_delete);
		ManagerFixture.press((AlertDialog) ManagerFixture.dialog(local, 8), DialogInterface.BUTTON_POSITIVE);
		ManagerFixture.waitForToast(local.getString(R.string.msg_file_not_found, "two.txt"));
		Thread.sleep(200);
		assertTrue(one.exists());

		local.getSharedPreferences("TFManagerPrefs", Context.MODE_PRIVATE).edit()
				.putBoolean("confirm_deletion", false).commit();
		ManagerFixture.waitFor(list, "one.txt");
		ManagerFixture.waitUntil("the reload", () -> ManagerFixture.indexOf(list, "two.txt") < 0);
		ManagerFixture.check(list, "one.txt");
		ReflectionHelpers.setField(shadowOf(local), "lastShownDialogId", null);
		ManagerFixture.click(local, R.id.list_menu_delete);
		ManagerFixture.waitForToast(local, R.string.msg_delete_completed);
		assertFalse(one.exists());
		assertEquals(null, shadowOf(local).getLastShownDialogId());
	}

	@Test
	public void selectAllToggleSortBySizeRefreshAndAnExtractedFolder() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		fx.file("big.txt", "0123456789");
		fx.file("small.txt", "0");
		fx.file("mid.txt", "01234");
		new File(fx.docs, "z").mkdirs();
		LocalActivity local = fx.start();
		ExtendedLocalFileListView list = (ExtendedLocalFileListView) local.getListView();
		ManagerFixture.waitFor(list, "mid.txt");

		Button all = (Button) local.findViewById(R.id.list_menu_selectAll);
		ManagerFixture.click(local, R.id.list_menu_selectAll);
		assertEquals(4, list.getSelectedItemList().size());
		assertEquals(local.getString(R.string.list_menu_deselect_all), all.getText().toString());
		assertEquals(View.VISIBLE, local.findViewById(R.id.list_menu_delete).getVisibility());
		assertEquals(View.GONE, local.findViewById(R.id.list_menu_newFolder).getVisibility());
		ManagerFixture.click(local, R.id.list_menu_selectAll);
		assertEquals(0, list.getSelectedItemList().size());
		assertEquals(local.getString(R.string.list_menu_select_all), all.getText().toString());
		assertEquals(View.VISIBLE, local.findViewById(R.id.list_menu_newFolder).getVisibility());

		ManagerFixture.click(local, R.id.list_menu_sort);
		SortByDialog sort = (SortByDialog) ManagerFixture.dialog(local, 1);
		ListView choice = ReflectionHelpers.getField(sort, "choice");
		shadowOf(choice).performItemClick(2);
		ManagerFixture.press(sort, DialogInterface.BUTTON_POSITIVE);
		assertEquals("z small.txt mid.txt big.txt", names(list));
		assertEquals(2, ManagerPreferences.getInstance(local).getSortBy("local"));

		fx.file("new.txt", "new");
		ManagerFixture.click(local, R.id.list_menu_refresh);
		ManagerFixture.waitFor(list, "new.txt");

		File out = new File(fx.docs, "out");
		out.mkdirs();
		Intent data = new Intent().putExtra("extracted_to_dir", out.getPath());
		ReflectionHelpers.callInstanceMethod(local, "onActivityResult", ClassParameter.from(int.class, 12),
				ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, data));
		assertTrue(ManagerFixture.indexOf(list, "out") >= 0);
	}

	/** The rows' names below the up row, in order. */
	private static String names(FileListView list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			FileListItem item = list.getItem(i);
			if (!item.upToDirectory) b.append(b.length() > 0 ? " " : "").append(item.name);
		}
		return b.toString();
	}

	@Test
	public void mediaRowsFollowAMovedFolderAndGoWithADeletedOne() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		File picture = fx.file("Pics (1)/a+b.jpg", "jpeg");
		File dest = new File(fx.docs, "Dest");
		dest.mkdirs();
		MediaStand media = Robolectric.setupContentProvider(MediaStand.class, MediaStore.AUTHORITY);
		media.rows.put(7L, picture.getPath());
		LocalActivity local = fx.start();
		FileListView list = local.getListView();

		ManagerFixture.check(list, "Pics (1)");
		chooseFolder(local, 2, dest);
		ManagerFixture.waitForToast(local, R.string.msg_move_completed);
		assertEquals(new File(dest, "Pics (1)/a+b.jpg").getPath(), media.rows.get(7L));

		ManagerFixture.clickRow(list, "Dest");
		ManagerFixture.check(list, "Pics (1)");
		ManagerFixture.click(local, R.id.list_menu_delete);
		ManagerFixture.press((AlertDialog) ManagerFixture.dialog(local, 8), DialogInterface.BUTTON_POSITIVE);
		ManagerFixture.waitForToast(local, R.string.msg_delete_completed);
		assertTrue(media.rows.isEmpty());
	}

	@Test
	public void detailsShowTheFileOrFolderInThePropertiesViewer() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		File notes = fx.file("Notes.txt", "notes");
		File box = new File(fx.docs, "Box");
		box.mkdirs();
		LocalActivity local = fx.start();
		String folderRow = local.getString(R.string.fileprop_location) + "\n" + fx.docs.getPath() + "\n";

		String file = details(fx, local.getListView(), "Notes.txt");
		assertTrue(file, file.contains("Notes.txt\n" + local.getString(R.string.txt_file_format) + "\ntxt\n" + folderRow
				+ local.getString(R.string.txt_file_size) + "\n" + Formatter.formatFileSize(local, 5) + "\n"
				+ local.getString(R.string.txt_last_modify_date) + "\n"
				+ ManagerUtils.formatDateAndTime(local, new Date(notes.lastModified())) + "\n"));

		String folder = details(fx, local.getListView(), "Box");
		assertTrue(folder, folder.contains("Box\n" + folderRow + local.getString(R.string.txt_last_modify_date) + "\n"
				+ ManagerUtils.formatDateAndTime(local, new Date(box.lastModified())) + "\n"));
	}

	/** Taps the row's Details button; the texts of the viewer that the chooser's intent reaches. */
	private static String details(ManagerFixture fx, FileListView list, String name) throws Exception {
		int row = ManagerFixture.waitFor(list, name);
		AbsListView rows = ReflectionHelpers.getField(list, "listView");
		list.getAdapter().getView(row, null, rows).findViewById(R.id.btn_more_arrow).performClick();
		Intent chooser = shadowOf(fx.manager).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return PropertiesViewer.texts(PropertiesViewer.open(chooser));
	}

	/** The device's media store: one picture table of _id to _data. */
	public static class MediaStand extends ContentProvider {
		final Map<Long, String> rows = new ConcurrentHashMap<Long, String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA });
			if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
				for (Long id : rows.keySet()) {
					if (rows.get(id).equals(args[0])) cursor.addRow(new Object[] { id, rows.get(id) });
				}
			}
			return cursor;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			rows.put(Long.parseLong(uri.getLastPathSegment()), values.getAsString(MediaStore.MediaColumns.DATA));
			return 1;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return rows.remove(Long.parseLong(uri.getLastPathSegment())) != null ? 1 : 0;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}
}
