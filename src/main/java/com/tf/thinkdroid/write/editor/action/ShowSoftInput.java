package com.tf.thinkdroid.write.editor.action;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.viewer.AndroidRootView;

/**
 * The keyboard button: shows the soft keyboard for the document view.
 */
public final class ShowSoftInput extends WriteEditorAction {

	public ShowSoftInput(WriteEditorActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		AndroidRootView rootView = getActivity().getRootView();
		if (rootView == null || !getActivity().isEditMode()) {
			return;
		}
		rootView.requestFocus();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(rootView, InputMethodManager.SHOW_IMPLICIT);
	}
}
