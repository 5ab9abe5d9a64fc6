package com.tf.thinkdroid.write.editor.widget;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.editor.DefaultWriteEditorActivity;

/**
 * Keeps the formatting items of the action bar (of the UI set given) in step with the document:
 * each item is enabled as its action allows.
 */
public class FormatToolbarManager {

	private final DefaultWriteEditorActivity mActivity;
	private final int mUISet;

	public FormatToolbarManager(DefaultWriteEditorActivity activity, int uiSet) {
		mActivity = activity;
		mUISet = uiSet;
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
