package com.tf.thinkdroid.manager.action.event;

import com.tf.thinkdroid.manager.file.IFile;

/**
 * A copy into destDir; destFile is the copy of the item being copied.
 */
public class CopyEvent extends TransferEvent {
	public IFile destFile;

	public CopyEvent(IFile srcFile, IFile destDir) {
		super(srcFile, destDir);
	}
}
