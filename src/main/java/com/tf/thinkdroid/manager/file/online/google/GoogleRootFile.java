/*
 * Stands for the top of the online document tree: a GoogleFile with a null entry that names itself
 * "/", uses that name as its path, and reports being a directory.
 */
package com.tf.thinkdroid.manager.file.online.google;

public final class GoogleRootFile extends GoogleFile {

	public GoogleRootFile() {
		super(null);
	}

	@Override
	public final String getName() {
		return "/";
	}

	@Override
	public final String getPath() {
		return getName();
	}

	@Override
	public final boolean isDirectory() {
		return true;
	}
}
