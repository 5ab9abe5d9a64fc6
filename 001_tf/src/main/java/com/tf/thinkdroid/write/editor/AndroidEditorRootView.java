package com.tf.thinkdroid.write.editor;

import com.tf.thinkdroid.write.viewer.AndroidRootView;

/**
 * The root view of the editor: besides showing the pages, it brings the state of the action bar
 * items up to date with the document.
 */
public class AndroidEditorRootView extends AndroidRootView {

	private final DefaultWriteEditorActivity mActivity;

	public AndroidEditorRootView(DefaultWriteEditorActivity activity) {
		super(activity);
		mActivity = activity;
	}

	/** Enables or disables each action bar item as its action allows now. */
	public void updateActionbar() {
		mActivity.getFormatToolbarManager().update();
	}
}
