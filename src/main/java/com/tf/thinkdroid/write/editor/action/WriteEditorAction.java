package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;

/**
 * Base of the editor's actions; getActivity is narrowed to WriteEditorActivity.
 */
public abstract class WriteEditorAction extends WriteAction {

	public WriteEditorAction(WriteEditorActivity activity, int actionId) {
		super(activity, actionId);
	}

	@Override
	public WriteEditorActivity getActivity() {
		return (WriteEditorActivity) super.getActivity();
	}
}
