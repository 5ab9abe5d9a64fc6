/*
 * Holds one file or folder entry of an online storage listing as public fields that the caller
 * fills in, and exposes them through IFile. The path is the url, and the parent is whatever object
 * the caller links in. The size arrives as text and is parsed only when it is read.
 */
package com.tf.thinkdroid.manager.file.online.tf;

import com.tf.thinkdroid.manager.file.IFile;

public class TFOnlineFile implements IFile {
	
	public long lastModified;
	public boolean directory;
	public String id;
	public String url;
	/**
	 * Defaults to "0" so that an entry whose size was never set still parses.
	 */
	public String size = "0";
	public String name;
	public TFOnlineFile parent;
	public String creatorId;
	public String creatorUserId;	
	public String creatorName;		
	public long createdTime;
	public boolean published;
	public boolean flag;
	public boolean shared;
	public String lastEditorId;
	public String lastEditorName;	
	public String lastEditorUserId;
	public String ownerId;
	public String ownerName;
	public String ownerUserId;	

	public String getId() {
		return id;
	}

	@Override
	public long getLastModified() {
		return lastModified;
	}

	@Override
	public String getName() {
		return name;
	}

	public TFOnlineFile getParent() {
		return parent;
	}

	@Override
	public final IFile getParentIFile() {
		return getParent();
	}

	@Override
	public String getPath() {
		return getUrl();
	}

	@Override
	public long getSize() {
		// Folders always report 0. For files the text must be a decimal number, because
		// Long.parseLong throws NumberFormatException otherwise; for example, "1024" gives 1024.
		return isDirectory() ? 0 : Long.parseLong(size);
	}

	public String getUrl() {
		return url;
	}

	@Override
	public boolean isDirectory() {
		return directory;
	}
	
	@Override
	public String toString() {
		return getName() + ", " + getId() + ", " + getUrl();
	}
}
