package com.tf.thinkdroid.write.editor;

/**
 * The root view that DefaultWriteEditorActivity makes.
 */
public class DefaultAndroidEditorRootView extends AndroidEditorRootView {

	public DefaultAndroidEditorRootView(DefaultWriteEditorActivity activity) {
		super(activity);
	}
}
