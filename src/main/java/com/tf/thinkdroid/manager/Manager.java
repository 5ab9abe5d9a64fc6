package com.tf.thinkdroid.manager;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tf.thinkdroid.common.activity.AboutActivity;
import com.tf.thinkdroid.manager.local.LocalActivity;
import com.tf.thinkdroid.manager.online.OnlineActivity;
import com.tf.thinkdroid.manager.recent.RecentActivity;
import com.tf.thinkdroid.manager.template.TemplateActivity;

/**
 * The file manager: a tab bar (R.layout.tab) over the tab activities local, recent, template and
 * online, each run as a child under its tag. The chosen tab is saved and shown again at the next
 * start. Child activities hand their options menu to this one.
 */
public class Manager extends ActivityGroup implements View.OnClickListener {

	private static final String[] TAGS = { "local", "recent", "template", "online" };
	private static final Class<?>[] ACTIVITIES = { LocalActivity.class, RecentActivity.class,
			TemplateActivity.class, OnlineActivity.class };
	private static final int[] TAB_IDS = { R.id.manager_tab_local_icon, R.id.manager_tab_recent_icon,
			R.id.manager_tab_template_icon, R.id.manager_tab_online_icon };

	private int currentTab = -1;

	/** Starts the manager with the intent that started the program. */
	public static void actionShowManager(Activity context, Intent launchIntent) {
		Intent intent = launchIntent != null ? new Intent(launchIntent) : new Intent();
		intent.setClass(context, Manager.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManagerEnvironment.init(this);
		setContentView(R.layout.tab);
		for (int id : TAB_IDS) {
			findViewById(id).setOnClickListener(this);
		}
		setCurrentTab(ManagerPreferences.getInstance(this).getTabIndex());
	}

	public void onClick(View v) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == v.getId()) {
				setCurrentTab(i);
			}
		}
	}

	/** Starts (or brings back) the tab's activity and shows its window below the tab bar. */
	public void setCurrentTab(int index) {
		if (index < 0 || index >= TAGS.length) {
			index = 0;
		}
		if (index == currentTab) {
			return;
		}
		Window window = getLocalActivityManager().startActivity(TAGS[index],
				new Intent(this, ACTIVITIES[index]));
		FrameLayout content = (FrameLayout) findViewById(android.R.id.tabcontent);
		content.removeAllViews();
		View decor = window.getDecorView();
		if (decor.getParent() != null) {
			((ViewGroup) decor.getParent()).removeView(decor);
		}
		content.addView(decor, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		decor.requestFocus();
		for (int i = 0; i < TAB_IDS.length; i++) {
			findViewById(TAB_IDS[i]).setSelected(i == index);
		}
		currentTab = index;
		ManagerPreferences.getInstance(this).setTabIndex(index);
		invalidateOptionsMenu();
	}

	private Activity getTabActivity() {
		return currentTab < 0 ? null : getLocalActivityManager().getActivity(TAGS[currentTab]);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (getTabActivity() instanceof LocalActivity) {
			getMenuInflater().inflate(R.menu.menu_local, menu);
		}
		getMenuInflater().inflate(R.menu.menu_manager, menu);
		return true;
	}

	/** Full screen, preferences and update need a manager screen; the template tab is not one. */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean managerTab = getTabActivity() instanceof ManagerActivity;
		boolean full = (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
		menu.findItem(R.id.menu_full_screen).setVisible(managerTab && !full);
		menu.findItem(R.id.menu_normal_screen).setVisible(managerTab && full);
		menu.findItem(R.id.menu_preference).setVisible(managerTab);
		menu.findItem(R.id.menu_update).setVisible(false);
		return true;
	}

	/** The new-document entries show the local tab's dialogs 3, 4 and 5 (.docx, .xls, .ppt). */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Activity tab = getTabActivity();
		switch (item.getItemId()) {
		case R.id.menu_link_write:
			tab.showDialog(3);
			return true;
		case R.id.menu_link_calc:
			tab.showDialog(4);
			return true;
		case R.id.menu_link_show:
			tab.showDialog(5);
			return true;
		case R.id.menu_full_screen:
			((ManagerActivity) tab).setFullScreenMode(true, true);
			return true;
		case R.id.menu_normal_screen:
			((ManagerActivity) tab).setFullScreenMode(false, true);
			return true;
		case R.id.menu_preference:
			((ManagerActivity) tab).showPreferenceActivity();
			return true;
		case R.id.menu_about:
			startActivity(new Intent(this, AboutActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
