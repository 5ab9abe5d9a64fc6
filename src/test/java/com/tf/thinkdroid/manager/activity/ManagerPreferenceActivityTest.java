package com.tf.thinkdroid.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.local.LocalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;

/** The Manager's preferences screen and the folder chooser that it starts. */
@RunWith(RobolectricTestRunner.class)
public class ManagerPreferenceActivityTest {

	private ManagerFixture fx;

	@Before
	public void setUp() {
		fx = new ManagerFixture();
	}

	/** Opens the preferences from the Manager's menu on the local tab (request 6). */
	private ManagerPreferenceActivity openPreferences() {
		shadowOf(fx.manager).clickMenuItem(R.id.menu_preference);
		ShadowActivity.IntentForResult started = shadowOf(fx.manager).getNextStartedActivityForResult();
		assertEquals(6, started.requestCode);
		return Robolectric.buildActivity(ManagerPreferenceActivity.class, started.intent).setup().get();
	}

	private static void clickPreference(ManagerPreferenceActivity prefs, String key) {
		ListView rows = prefs.getListView();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (rows.getAdapter().getItem(i) == prefs.findPreference(key)) {
				rows.performItemClick(null, i, i);
			}
		}
	}

	/** Picks an entry of the download folder option in its dialog, as a user does. */
	private static void chooseDownloadOption(ManagerPreferenceActivity prefs, int entry) {
		clickPreference(prefs, "download_dir_option");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getListView().performItemClick(null, entry, entry);
		// the entry click posts the dialog's dismissal on its window, which Robolectric leaves unattached
		dialog.dismiss();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void specifiedDownloadFolderIsPickedInTheFolderChooser() throws Exception {
		fx.file("Reports/q1.docx", "q");
		fx.start();
		ManagerPreferenceActivity prefs = openPreferences();

		chooseDownloadOption(prefs, 1);
		ShadowActivity.IntentForResult choose = shadowOf(prefs).getNextStartedActivityForResult();
		assertEquals(1, choose.requestCode);
		assertEquals("com.tf.intent.action.CHOOSE_DIRECTORY", choose.intent.getAction());
		ResolveInfo chooser = prefs.getPackageManager().resolveActivity(choose.intent, 0);
		assertEquals(DirectoryChooserActivity.class.getName(), chooser.activityInfo.name);

		DirectoryChooserActivity folders = Robolectric.buildActivity(DirectoryChooserActivity.class, new Intent(choose.intent)).setup().get();
		assertEquals(prefs.getString(R.string.directory_chooser), folders.getTitle().toString());
		FileListView list = (FileListView) ((LinearLayout) folders.findViewById(R.id.directory_list_panel)).getChildAt(0);
		int reports = ManagerFixture.waitFor(list, "Reports");
		list.onFileItemClick(null, reports);
		ManagerFixture.waitFor(list, "q1.docx");
		assertTrue(folders.findViewById(R.id.directory_choose_button).isEnabled());
		folders.findViewById(R.id.directory_choose_button).performClick();
		assertTrue(folders.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(folders).getResultCode());
		Intent picked = shadowOf(folders).getResultIntent();
		String reportsPath = new File(fx.docs, "Reports").getPath();
		assertEquals(reportsPath, picked.getStringExtra("selected_dir"));

		shadowOf(prefs).receiveResult(choose.intent, Activity.RESULT_OK, picked);
		ListPreference option = (ListPreference) prefs.findPreference("download_dir_option");
		assertEquals(ManagerPreferences.VALUE_SPECIFIED_DIR, option.getValue());
		assertEquals(reportsPath, option.getSummary().toString());
		assertEquals(ManagerPreferences.VALUE_SPECIFIED_DIR, ManagerPreferences.getInstance(prefs).getDownloadDirOption());
		assertEquals(reportsPath, ManagerPreferences.getInstance(prefs).getSpecifiedDownloadDir());
	}

	@Test
	public void aCancelledFolderChooserLeavesTheOptionAsItWas() {
		fx.start();
		ManagerPreferenceActivity prefs = openPreferences();
		chooseDownloadOption(prefs, 1);
		ShadowActivity.IntentForResult choose = shadowOf(prefs).getNextStartedActivityForResult();
		DirectoryChooserActivity folders = Robolectric.buildActivity(DirectoryChooserActivity.class, new Intent(choose.intent)).setup().get();
		folders.onBackPressed();
		assertTrue(folders.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(folders).getResultCode());

		shadowOf(prefs).receiveResult(choose.intent, Activity.RESULT_CANCELED, shadowOf(folders).getResultIntent());
		ListPreference option = (ListPreference) prefs.findPreference("download_dir_option");
		assertEquals(ManagerPreferences.VALUE_WORKING_DIR, option.getValue());
		assertEquals(prefs.getResources().getStringArray(R.array.download_dir_entries)[0], option.getSummary().toString());
		assertEquals(ManagerPreferences.VALUE_WORKING_DIR, ManagerPreferences.getInstance(prefs).getDownloadDirOption());
	}

	@Test
	public void backReportsAChangedHiddenFilesOptionAndTheLocalListReloads() throws Exception {
		fx.file(".notes.docx", "n");
		fx.file("plan.docx", "p");
		LocalActivity local = fx.start();
		ManagerFixture.waitFor(local.getListView(), "plan.docx");
		assertEquals(-1, ManagerFixture.indexOf(local.getListView(), ".notes.docx"));
		ManagerPreferenceActivity prefs = openPreferences();

		clickPreference(prefs, "show_hidden_files");
		assertTrue(((CheckBoxPreference) prefs.findPreference("show_hidden_files")).isChecked());
		prefs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		prefs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(prefs.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(prefs).getResultCode());
		Intent back = shadowOf(prefs).getResultIntent();
		assertTrue(back.getBooleanExtra("showHiddenFilesOptionChanged", false));

		ReflectionHelpers.callInstanceMethod(local, "onActivityResult", ClassParameter.from(int.class, 6),
				ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, back));
		ManagerFixture.waitFor(local.getListView(), ".notes.docx");
	}
}
