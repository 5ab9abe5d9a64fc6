package com.tf.thinkdroid.manager.file;

/**
 * Lists the children of a folder; the result is reported to the listener that the view was made
 * with.
 */
public interface IFileSystemView {

	void listFiles(IFile parent, IFileFilter filter);
}
