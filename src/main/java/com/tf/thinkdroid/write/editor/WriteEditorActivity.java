package com.tf.thinkdroid.write.editor;

import android.os.Bundle;

import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.editor.action.EditorKeyHandler;

/**
 * Base of the editing activities: the document can be changed once it has been read, unless it
 * is a read-only DRM file. Keys go to the EditorKeyHandler.
 */
public abstract class WriteEditorActivity extends WriteActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setKeyHandler(new EditorKeyHandler(this));
	}

	@Override
	public AndroidEditorRootView getRootView() {
		return (AndroidEditorRootView) super.getRootView();
	}

	/** True while the document may be edited: read, and no read-only DRM file. */
	public boolean isEditMode() {
		return isLoadCompleted() && !isReadOnlyDRMFile();
	}
}
