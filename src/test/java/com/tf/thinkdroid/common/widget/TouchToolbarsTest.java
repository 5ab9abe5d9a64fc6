package com.tf.thinkdroid.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import com.tf.thinkdroid.common.app.ActionFrameWorkActivity;
import com.tf.thinkdroid.common.app.IActionStateUpdater;
import com.tf.thinkdroid.common.app.TFAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchToolbarsTest {

	static final int FORMAT = 0x7f0c7101;
	static final int BOLD = 0x7f0c7102;
	static final int LEFT = 0x7f0c7103;
	static final int RIGHT = 0x7f0c7104;
	static final int GROUP = 77;

	public static class Host extends ActionFrameWorkActivity {
		@Override
		protected IActionStateUpdater createStateUpdater() {
			return null;
		}
	}

	static class Recorder extends TFAction {
		final List<Object> runs = new ArrayList<Object>();

		Recorder(ActionFrameWorkActivity a, int id) {
			super(a, id);
		}

		@Override
		protected void doIt(Extras params) {
			runs.add(getExtraSelected(params));
		}
	}

	private Host host;
	private TouchToolbars toolbars;

	private static ShapeDrawable icon() {
		ShapeDrawable d = new ShapeDrawable();
		d.setIntrinsicWidth(24);
		d.setIntrinsicHeight(24);
		return d;
	}

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Host.class).setup().get();
		toolbars = new TouchToolbars(host);
		toolbars.addIconButton(FORMAT, "Format", icon());
		toolbars.addIconButton(FORMAT, BOLD, "Bold", icon(), true);
		toolbars.addIconButton(FORMAT, LEFT, "Left", icon(), GROUP);
		toolbars.addIconButton(FORMAT, RIGHT, "Right", icon(), GROUP);
		host.setContentView(toolbars);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void buttonTogglesSubToolbarAndRunsActions() {
		Recorder bold = new Recorder(host, BOLD);
		host.putAction(BOLD, bold);
		View bar = (View) toolbars.findViewById(BOLD).getParent();
		assertFalse(bar.isShown());

		toolbars.findViewById(FORMAT).performClick();
		assertTrue(bar.isShown());

		// a toggle button flips its selection and passes it to its action
		toolbars.findViewById(BOLD).performClick();
		assertEquals(Boolean.TRUE, toolbars.getSelected(BOLD));
		assertEquals(1, bold.runs.size());
		assertEquals(Boolean.TRUE, bold.runs.get(0));

		// radio group: choosing one deselects the other
		toolbars.findViewById(LEFT).performClick();
		toolbars.findViewById(RIGHT).performClick();
		assertTrue(toolbars.isSelected(RIGHT));
		assertFalse(toolbars.isSelected(LEFT));

		// a disabled button does nothing
		toolbars.setEnabled(BOLD, false);
		assertFalse(toolbars.isEnabled(BOLD));
		toolbars.findViewById(BOLD).performClick();
		assertEquals(1, bold.runs.size());

		toolbars.findViewById(FORMAT).performClick();
		assertFalse(bar.isShown());
	}
}
