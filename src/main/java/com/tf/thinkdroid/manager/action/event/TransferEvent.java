package com.tf.thinkdroid.manager.action.event;

import com.tf.thinkdroid.manager.file.IFile;

/**
 * Progress of a transfer (copy, move, download, upload). currentFile and currentDestFile are the
 * file being worked on; currentFileIndex is 0-based of totalFileCount; progress counts bytes.
 */
public class TransferEvent {
	private final IFile srcFile;
	public IFile destDir;
	public IFile currentFile;
	public IFile currentDestFile;
	public int totalFileCount;
	public int currentFileIndex;
	public long progress;
	/** False when the transfer stops at this failure; true when it goes on with the next file. */
	public boolean continueTransfer;

	public TransferEvent(IFile srcFile, IFile destDir) {
		this.srcFile = srcFile;
		this.destDir = destDir;
		this.currentFile = srcFile;
	}

	public IFile getSrcFile() {
		return srcFile;
	}
}
