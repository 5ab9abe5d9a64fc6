package com.tf.thinkdroid.scribblepad;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.app.ActionFrameWorkActivity;
import com.tf.thinkdroid.common.app.IActionStateUpdater;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.common.widget.actionbar.AndroidActionbarManager;
import com.tf.thinkdroid.scribblepad.action.Delete;
import com.tf.thinkdroid.scribblepad.action.Done;
import com.tf.thinkdroid.scribblepad.action.Exit;
import com.tf.thinkdroid.scribblepad.action.FillColor;
import com.tf.thinkdroid.scribblepad.action.LineColor;
import com.tf.thinkdroid.scribblepad.action.SwitchInputMode;

/**
 * Lets the user draw freehand shapes and returns them to the caller: Done (or Yes on exit)
 * sets RESULT_OK with the "shapes" extra written by the Exit action. The action bar items come
 * from R.menu.menu_scribble_pad; finishing goes through the Exit action.
 */
public class ScribblePadActivity extends ActionFrameWorkActivity {

	private ScribblePad mScribblePad;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mScribblePad = new ScribblePad(this);
		setContentView(mScribblePad);

		putAction(R.id.scribblepad_action_switch_input_mode, new SwitchInputMode(this, R.id.scribblepad_action_switch_input_mode));
		putAction(R.id.scribblepad_action_fill_color, new FillColor(this, R.id.scribblepad_action_fill_color));
		putAction(R.id.scribblepad_action_line_color, new LineColor(this, R.id.scribblepad_action_line_color));
		putAction(R.id.scribblepad_action_delete, new Delete(this, R.id.scribblepad_action_delete));
		putAction(R.id.scribblepad_action_done, new Done(this, R.id.scribblepad_action_done));
		putAction(R.id.scribblepad_action_exit, new Exit(this, R.id.scribblepad_action_exit));

		IActionbarManager actionbarManager = new AndroidActionbarManager(this);
		setActionbarManager(actionbarManager);
		actionbarManager.setActionbarTitle(getString(R.string.label_scribble_pad));

		Menu menu = new PopupMenu(this, mScribblePad).getMenu();
		getMenuInflater().inflate(R.menu.menu_scribble_pad, menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			int id = item.getItemId();
			String title = String.valueOf(item.getTitle());
			if (id == R.id.scribblepad_action_fill_color || id == R.id.scribblepad_action_line_color) {
				actionbarManager.addColorItem(id, item.getIcon(), true, true, false, null, true);
				actionbarManager.setTitle(id, title);
			} else {
				actionbarManager.addIconButton(id, title, item.getIcon(), true);
			}
		}
	}

	@Override
	protected IActionStateUpdater createStateUpdater() {
		// the pad's actions update the action bar themselves
		return null;
	}

	public ScribblePad getScribblePad() {
		return mScribblePad;
	}

	/**
	 * Finishing asks the Exit action, which may first ask whether to keep the drawing.
	 */
	@Override
	public void finish() {
		getAction(R.id.scribblepad_action_exit).action(new TFAction.Extras());
	}

	public void superFinish() {
		super.finish();
	}
}
