/*
 * Represents the top folder of the online storage tree, with a fixed id, the name "/", no parent,
 * zero size and time, and the url given at construction. It is always a directory.
 */
package com.tf.thinkdroid.manager.file.online.tf;

public final class TFOnlineRootFile extends TFOnlineFile {

	/**
	 * Keeps the root url apart from the inherited public url field; the inherited getPath calls
	 * the overridden getUrl, so it returns this value.
	 */
	private String url;

	public TFOnlineRootFile(String url) {
		this.url = url;
	}

	@Override
	public final String getId() {
		return "m";
	}

	@Override
	public final long getLastModified() {
		return 0;
	}

	@Override
	public final String getName() {
		return "/";
	}

	@Override
	public final TFOnlineFile getParent() {
		return null;
	}

	@Override
	public final long getSize() {
		return 0;
	}

	@Override
	public final String getUrl() {
		return url;
	}

	@Override
	public final boolean isDirectory() {
		return true;
	}
}
