package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.write.editor.WriteEditorActivity;

/**
 * Base of the actions that work on the text in edit mode: enabled only while the document can be
 * edited.
 */
public abstract class WriteEditModeAction extends WriteEditorAction {

	public WriteEditModeAction(WriteEditorActivity activity, int actionId) {
		super(activity, actionId);
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled() && getActivity().isEditMode();
	}
}
