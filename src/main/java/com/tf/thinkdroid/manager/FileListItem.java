package com.tf.thinkdroid.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.tf.thinkdroid.manager.file.IFile;

/**
 * One row of a file list.
 */
public class FileListItem {
	public IFile file;
	public String name;
	public String description;
	public Drawable icon;
	public Bitmap thumbnail;
	public boolean selected;
	public boolean upToDirectory;
}
