package com.tf.thinkdroid.manager.file;

/**
 * A file or folder of a storage that the manager lists: local, or online.
 */
public interface IFile {

	long getLastModified();

	String getName();

	IFile getParentIFile();

	String getPath();

	long getSize();

	boolean isDirectory();
}
