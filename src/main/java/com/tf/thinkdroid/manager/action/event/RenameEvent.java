package com.tf.thinkdroid.manager.action.event;

import com.tf.thinkdroid.manager.file.IFile;

public class RenameEvent {
	private final IFile srcFile;
	public String renameTo;

	public RenameEvent(IFile srcFile, String renameTo) {
		this.srcFile = srcFile;
		this.renameTo = renameTo;
	}

	public IFile getSrcFile() {
		return srcFile;
	}
}
