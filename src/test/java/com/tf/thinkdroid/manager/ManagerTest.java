package com.tf.thinkdroid.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import com.tf.thinkdroid.common.activity.AboutActivity;
import com.tf.thinkdroid.manager.activity.ManagerPreferenceActivity;
import com.tf.thinkdroid.manager.local.LocalActivity;
import com.tf.thinkdroid.manager.recent.RecentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

/** The Manager shell: the tab host, the saved tab, full screen, About and Preferences. */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

	@Test
	public void actionShowManagerOpensTheTabsWithTheLaunchIntent() {
		ManagerFixture fixture = new ManagerFixture();
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Manager.actionShowManager(caller, new Intent(Intent.ACTION_MAIN).putExtra("from", "start"));
		Intent started = shadowOf(caller).getNextStartedActivity();
		assertEquals(Manager.class.getName(), started.getComponent().getClassName());
		assertEquals("start", started.getStringExtra("from"));

		LocalActivity local = fixture.start();
		assertEquals(local.getParent(), fixture.manager);
		assertTrue(fixture.manager.findViewById(R.id.manager_tab_local_icon).isSelected());
	}

	@Test
	public void theChosenTabIsKeptForTheNextStart() {
		ManagerFixture fixture = new ManagerFixture();
		fixture.start();
		fixture.manager.findViewById(R.id.manager_tab_recent_icon).performClick();
		assertTrue(fixture.manager.getLocalActivityManager().getActivity("recent") instanceof RecentActivity);
		assertEquals(1, ManagerPreferences.getInstance(fixture.manager).getTabIndex());

		Manager again = Robolectric.buildActivity(Manager.class, new Intent()).setup().get();
		assertTrue(again.findViewById(R.id.manager_tab_recent_icon).isSelected());
		assertFalse(again.findViewById(R.id.manager_tab_local_icon).isSelected());
	}

	@Test
	public void fullScreenAboutAndPreferencesFromTheMenu() throws Exception {
		ManagerFixture fixture = new ManagerFixture();
		fixture.start();
		Manager manager = fixture.manager;

		manager.onOptionsItemSelected(new RoboMenuItem(R.id.menu_full_screen));
		assertTrue((manager.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(ManagerPreferences.getInstance(manager).isFullScreenMode());
		manager.onOptionsItemSelected(new RoboMenuItem(R.id.menu_normal_screen));
		assertEquals(0, manager.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertFalse(ManagerPreferences.getInstance(manager).isFullScreenMode());

		manager.onOptionsItemSelected(new RoboMenuItem(R.id.menu_about));
		assertEquals(AboutActivity.class.getName(),
				shadowOf(manager).getNextStartedActivity().getComponent().getClassName());

		manager.onOptionsItemSelected(new RoboMenuItem(R.id.menu_preference));
		ShadowActivity.IntentForResult prefs = shadowOf(manager).getNextStartedActivityForResult();
		assertEquals(ManagerPreferenceActivity.class.getName(), prefs.intent.getComponent().getClassName());
		assertEquals(6, prefs.requestCode);
	}

	/** Coming back from the preferences with the hidden-files option changed reloads the local list. */
	@Test
	public void changedHiddenFilesOptionReloadsTheLocalList() throws Exception {
		ManagerFixture fixture = new ManagerFixture();
		fixture.file("report.docx", "x");
		fixture.file(".draft.docx", "x");
		LocalActivity local = fixture.start();
		FileListView list = local.getListView();
		ManagerFixture.waitFor(list, "report.docx");
		assertEquals(-1, ManagerFixture.indexOf(list, ".draft.docx"));

		local.getSharedPreferences("TFManagerPrefs", 0).edit().putBoolean("show_hidden_files", true).commit();
		Intent back = new Intent().putExtra("showHiddenFilesOptionChanged", true);
		((ManagerActivity) local).onActivityResult(6, Activity.RESULT_OK, back);
		ManagerFixture.waitFor(list, ".draft.docx");
	}
}
