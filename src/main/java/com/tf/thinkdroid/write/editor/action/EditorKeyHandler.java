/*
 * Extends the viewer's key handling for the editor. Each key goes to the inherited handler first.
 * Only when that leaves the key unhandled and a root view exists are the four directional-pad keys
 * routed to the caret-moving action, followed by clean-up of the meta-key state on the editable
 * text.
 */
package com.tf.thinkdroid.write.editor.action;

import android.view.KeyEvent;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.text.TFMetaKeyKeyListener;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.viewer.action.KeyHandler;

/**
 * the key handler, which is used in the editor mode.
 */
public final class EditorKeyHandler extends KeyHandler {

	public EditorKeyHandler(WriteEditorActivity writeEditorActivity) {
		super(writeEditorActivity);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The inherited handler gets first pick; a true result skips the editor-specific branch
		// entirely.
		boolean result = super.onKeyDown(keyCode, event);
		WriteEditorActivity activity = (WriteEditorActivity) getActivity();
		if (result == false && activity.getRootView() != null) {
			
			boolean isFocusedEditor = activity.getRootView().isFocused(); 
			boolean isEditMode = activity.isEditMode();
			
			// The key event is packed into a one-slot extras bundle so the caret action receives
			// the pressed key.
			TFAction.Extras extras = new TFAction.Extras(1);
			TFAction.setExtraKeyEvent(extras, event);
			
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP:
				case KeyEvent.KEYCODE_DPAD_DOWN:
				case KeyEvent.KEYCODE_DPAD_LEFT:
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					/*
					 * DPAD keys move the caret only while the editor is focused
					 * and the activity is in edit mode.
					 */
					if (isFocusedEditor && isEditMode) {
						activity.getAction(R.id.write_action_move_caret).action(extras);
						// Meta state is adjusted and locked meta is reset only after the caret has
						// moved, using the same editable text the caret action worked on.
						TFMetaKeyKeyListener.adjustMetaAfterKeypress(getActivity().getRootView().getEditableText());
						TFMetaKeyKeyListener.resetLockedMeta(getActivity().getRootView().getEditableText());
						
						// The key counts as handled only here, so directional keys pressed without
						// focus or outside edit mode are returned unhandled.
						result = true;
					}
					break;
			}
		}
		
		return result;
	}
}
