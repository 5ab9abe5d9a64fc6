package com.tf.thinkdroid.write.editor.widget;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.editor.DefaultWriteEditorActivity;

/**
 * Keeps the formatting items of the action bar in step with the document (there is one UI set, so
 * the one given is not kept):
 * each item is enabled as its action allows.
 */
public class FormatToolbarManager {

	private final DefaultWriteEditorActivity mActivity;

	public FormatToolbarManager(DefaultWriteEditorActivity activity, int uiSet) {
		mActivity = activity;
	}

	/** Enables or disables each registered item as its action allows now. */
	public void update() {
		for (int id : mActivity.getActionIDs()) {
			TFAction action = mActivity.getAction(id);
			if (action instanceof WriteAction) {
				((WriteAction) action).onPrepareToolbarItem();
			}
		}
	}
}
