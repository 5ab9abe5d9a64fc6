package com.tf.thinkdroid.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.android.internal.view.menu.MenuBuilder;
import com.tf.thinkdroid.common.app.ActionFrameWorkActivity;
import com.tf.thinkdroid.common.app.IActionStateUpdater;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.widget.actionbar.ActionbarManager;
import com.tf.thinkdroid.common.widget.actionbar.AndroidActionbarManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionbarManagerTest {
	static final int SAVE = 0x7f0c7101, FONT = 0x7f0c7102, BOLD = 0x7f0c7103, FILE = 0x7f0c7104, SAVE_AS = 0x7f0c7105;

	public static class TestActivity extends ActionFrameWorkActivity {
		@Override
		protected IActionStateUpdater createStateUpdater() {
			return null;
		}
	}

	static class CountAction extends TFAction {
		int runs;

		CountAction(ActionFrameWorkActivity a, int id) {
			super(a, id);
		}

		@Override
		protected void doIt(Extras params) {
			runs++;
		}
	}

	private TestActivity activity;
	private AndroidActionbarManager manager;
	private CountAction save, bold;
	private MenuBuilder menu;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		manager = new AndroidActionbarManager(activity);
		activity.setActionbarManager(manager);
		save = new CountAction(activity, SAVE);
		bold = new CountAction(activity, BOLD);
		activity.putAction(SAVE, save);
		activity.putAction(BOLD, bold);

		manager.addIconButton(SAVE, "Save", new ColorDrawable(Color.RED), true);
		manager.addIconButton(FONT, "Font", new ColorDrawable(Color.BLUE));
		manager.addTextItem(FONT, BOLD, "Bold", null);
		manager.addOptionsMenuItem(FILE, "File", null);
		manager.addOptionsSubMenuItem(FILE, SAVE_AS, "Save as", null, true);
		manager.setEnabled(SAVE, false);
		menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
	}

	@Test
	public void itemsAppearInTheMenuWithTheirState() {
		MenuItem saveItem = menu.findItem(SAVE);
		assertEquals("Save", saveItem.getTitle().toString());
		assertFalse(saveItem.isEnabled());
		assertTrue(saveItem.getIcon().getAlpha() < 100); // greyed out
		assertTrue(menu.findItem(FILE).hasSubMenu());
		assertEquals("Save as", menu.findItem(FILE).getSubMenu().findItem(SAVE_AS).getTitle().toString());

		manager.setEnabled(SAVE, true);
		manager.setItemVisibility(FONT, View.INVISIBLE);
		activity.onPrepareOptionsMenu(menu);
		assertTrue(saveItem.isEnabled());
		assertFalse(menu.findItem(FONT).isVisible());

		menu.performIdentifierAction(SAVE, 0);
		assertEquals(1, save.runs);

		// shuffle re-applies the stored state to every item
		saveItem.setEnabled(false);
		manager.shuffle();
		activity.onPrepareOptionsMenu(menu);
		assertTrue(saveItem.isEnabled());
	}

	@Test
	public void parentButtonOpensPopupAndItsItemRunsTheAction() {
		menu.performIdentifierAction(FONT, 0);
		PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertNotNull(popup);
		assertTrue(popup.isShowing());
		assertEquals(FONT, manager.getSubContainer().getCurrentSubmenuId());

		View boldRow = popup.getContentView().findViewById(BOLD);
		manager.setSelected(BOLD, true);
		assertTrue(boldRow.isSelected());
		manager.setEnabled(BOLD, false);
		assertFalse(boldRow.isEnabled());

		boldRow.performClick();
		assertEquals(1, bold.runs);
		assertFalse(popup.isShowing());
	}

	@Test
	public void homeButtonFinishesTheActivity() {
		FrameLayout content = new FrameLayout(activity);
		View home = new View(activity);
		home.setId(android.R.id.home);
		content.addView(home);
		activity.setContentView(content);

		ActionbarManager.setHomeButtonAction(activity, null);
		long now = SystemClock.uptimeMillis();
		activity.findViewById(android.R.id.home).dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(activity.isFinishing());
	}
}
