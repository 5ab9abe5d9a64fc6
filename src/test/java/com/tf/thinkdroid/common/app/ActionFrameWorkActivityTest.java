package com.tf.thinkdroid.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import com.tf.thinkdroid.common.widget.IActionbarManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionFrameWorkActivityTest {

	static final int ACTION_ID = 0x7f0c7001;

	/** Records what reaches the state updater and says the bar changed (a document activity, as the editors are). */
	public static class TestActivity extends TFActivity {
		final List<String> updates = new ArrayList<String>();

		@Override
		protected IActionStateUpdater createStateUpdater() {
			return new IActionStateUpdater() {
				public boolean updateActionTypeState(IActionbarManager m, ActionStateEvent e) {
					updates.add("type:" + e.actionType + ":" + e.newValue);
					return true;
				}

				public boolean updateActionState(IActionbarManager m, ActionStateEvent e) {
					updates.add("id:" + e.actionID + ":" + e.newValue);
					return true;
				}
			};
		}
	}

	/** Stores the old and new value like the editors' actions do. */
	static class CountAction extends TFAction {
		final List<Object> selected = new ArrayList<Object>();
		int value;

		CountAction(ActionFrameWorkActivity a) {
			super(a, ACTION_ID);
		}

		@Override
		protected void doIt(Extras params) {
			selected.add(getExtraSelected(params));
			setExtraOldValue(params, value);
			setExtraNewValue(params, ++value);
		}
	}

	private TestActivity activity;
	private CountAction action;
	private final List<String> managerCalls = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		action = new CountAction(activity);
		activity.putAction(ACTION_ID, action);
		activity.setActionbarManager((IActionbarManager) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { IActionbarManager.class },
				(proxy, method, args) -> {
					managerCalls.add(method.getName());
					Class<?> r = method.getReturnType();
					return r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : null;
				}));
	}

	@Test
	public void menuItemRunsActionByIdAndUpdatesState() {
		RoboMenuItem item = new RoboMenuItem(ACTION_ID);
		assertTrue(activity.getAction(item.getItemId()).onMenuItemClick(item));

		assertEquals(1, action.value);
		assertEquals("[id:" + ACTION_ID + ":1]", activity.updates.toString());
		assertTrue(managerCalls.contains("invalidate"));
	}

	@Test
	public void typedEventGoesToTypeUpdateAndOtherListenersAreTold() {
		final List<ActionStateEvent> heard = new ArrayList<ActionStateEvent>();
		TFAction typed = new TFAction(activity, ACTION_ID + 1) {
			@Override
			protected void doIt(Extras params) {
				setExtraActionType(params, "zoom");
				setExtraNewValue(params, 150);
			}
		};
		activity.putAction(ACTION_ID + 1, typed);
		typed.action(new TFAction.Extras());
		assertEquals("[type:zoom:150]", activity.updates.toString());

		typed.setActionListener(heard::add);
		typed.action(new TFAction.Extras());
		assertEquals(1, heard.size());
		assertEquals(ACTION_ID + 1, heard.get(0).actionID);
	}

	@Test
	public void subActivityResultGoesToTheActionThatAsked() {
		Intent request = new Intent("pick.color");
		activity.startActivityForResult(request, ACTION_ID);
		Intent result = new Intent().putExtra("color", 0xFF112233);
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);

		assertEquals(1, action.selected.size());
		assertEquals(0xFF112233, action.selected.get(0));

		activity.changeColor(ACTION_ID, Activity.RESULT_CANCELED, result);
		assertNull(action.selected.get(1));
	}

	@Test
	public void togglesFullScreen() {
		assertFalse(activity.isFullScreenMode());
		activity.toggleFullScreenMode();
		assertTrue(activity.isFullScreenMode());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		activity.toggleFullScreenMode();
		assertFalse(activity.isFullScreenMode());
	}
}
