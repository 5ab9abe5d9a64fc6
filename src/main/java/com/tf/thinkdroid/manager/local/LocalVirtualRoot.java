/*
 * Presents a fixed array of LocalFile roots as one directory named and located at "/". The
 * directory always exists, is not writable, and has no parent. Its listing methods return the
 * roots' names or the array itself, and the filter arguments are not consulted.
 */
package com.tf.thinkdroid.manager.local;

import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.local.LocalFile;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

public final class LocalVirtualRoot extends LocalFile {

	private LocalFile[] rootList;

	public LocalVirtualRoot(LocalFile[] rootList) {
		super("");
		this.rootList = rootList;
	}

	@Override
	public final boolean canWrite() {
		return false;
	}

	@Override
	public final boolean exists() {
		return true;
	}

	@Override
	public final String getName() {
		return "/";
	}

	@Override
	public final String getParent() {
		return null;
	}

	@Override
	public final IFile getParentIFile() {
		return null;
	}

	@Override
	public final String getPath() {
		return "/";
	}

	@Override
	public final boolean isDirectory() {
		return true;
	}

	@Override
	public final String[] list() {
		// Names come from each root's getName, in the same order as rootList.
		String[] names = new String[rootList.length];
		for (int i = 0; i < rootList.length; i++) {
			names[i] = rootList[i].getName();
		}
		return names;
	}

	@Override
	public final String[] list(FilenameFilter filter) {
		String[] names = new String[rootList.length];
		for (int i = 0; i < rootList.length; i++) {
			names[i] = rootList[i].getName();
		}
		return names;
	}

	@Override
	public final File[] listFiles() {
		// Returns the rootList array held by this object, not a new array.
		return rootList;
	}

	@Override
	public final File[] listFiles(FileFilter filter) {
		return rootList;
	}

	@Override
	public final File[] listFiles(FilenameFilter filter) {
		return rootList;
	}
}
