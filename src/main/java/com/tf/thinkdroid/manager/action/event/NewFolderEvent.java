package com.tf.thinkdroid.manager.action.event;

import com.tf.thinkdroid.manager.file.IFile;

/**
 * A folder made in the parent folder that getSrcFile() returns.
 */
public class NewFolderEvent {
	private final IFile parent;
	public IFile newFolder;

	public NewFolderEvent(IFile parent) {
		this.parent = parent;
	}

	public IFile getSrcFile() {
		return parent;
	}
}
