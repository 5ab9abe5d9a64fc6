package com.tf.thinkdroid.manager.action.event;

import com.tf.thinkdroid.manager.file.IFile;

/**
 * A deletion; currentFile is the file or folder being removed.
 */
public class DeleteEvent {
	private final IFile srcFile;
	public IFile currentFile;

	public DeleteEvent(IFile srcFile) {
		this.srcFile = srcFile;
		this.currentFile = srcFile;
	}

	public IFile getSrcFile() {
		return srcFile;
	}
}
