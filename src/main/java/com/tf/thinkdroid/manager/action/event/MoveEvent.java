package com.tf.thinkdroid.manager.action.event;

import com.tf.thinkdroid.manager.file.IFile;

/**
 * A move into destDir; destFile is the moved item at its new place.
 */
public class MoveEvent extends TransferEvent {
	public IFile destFile;

	public MoveEvent(IFile srcFile, IFile destDir) {
		super(srcFile, destDir);
	}
}
