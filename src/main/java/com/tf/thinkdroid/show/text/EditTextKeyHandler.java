/*
 * Handles key-down events for the edit-text dialog: while the root view has focus, arrow keys run
 * the activity's move-caret action with the key event in its extras, and the centre key is
 * consumed. Every other key, and all up and multiple events, return false.
 */
package com.tf.thinkdroid.show.text;

import android.view.KeyEvent;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.text.TFMetaKeyKeyListener;
import com.tf.thinkdroid.show.R;

public final class EditTextKeyHandler {

	private EditTextDialog mDialog;

	public EditTextKeyHandler(EditTextDialog editTextDialog) {
		mDialog = editTextDialog;
	}

	public final boolean dispatchKeyEvent(KeyEvent event) {
		boolean dispatched = false;

		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			// The do-while(false) runs exactly once and only scopes the locals of this case.
			do {
				int keyCode = event.getKeyCode();
				boolean focused = mDialog.getRootView().isFocused();
				TFAction.Extras extras = new TFAction.Extras(1);
				TFAction.setExtraKeyEvent(extras, event);

				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP:
				case KeyEvent.KEYCODE_DPAD_DOWN:
				case KeyEvent.KEYCODE_DPAD_LEFT:
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					// When the root view lacks focus, the arrow key returns false and goes on to
					// Dialog's own dispatch.
					if (focused) {
						mDialog.getActivity().getAction(R.id.show_action_edit_text_move_caret).action(extras);

						// Update the meta key state after the caret move.
						TFMetaKeyKeyListener.adjustMetaAfterKeypress(mDialog.getRootView().getEditableText());
						TFMetaKeyKeyListener.resetLockedMeta(mDialog.getRootView().getEditableText());
						dispatched = true;
					}
					break;

				case KeyEvent.KEYCODE_DPAD_CENTER:
					dispatched = true;
					break;
				}
			} while (false);
			break;

		case KeyEvent.ACTION_UP:
			event.getKeyCode();
			break;

		case KeyEvent.ACTION_MULTIPLE:
			event.getKeyCode();
			event.getRepeatCount();
			break;
		}

		return dispatched;
	}
}
