package com.tf.thinkdroid.manager.action.event;

import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;

import java.util.ArrayList;

public class ListFilesEvent {
	public final IFile parent;
	public final IFileFilter filter;
	public ArrayList<IFile> files;

	public ListFilesEvent(IFile parent, IFileFilter filter) {
		this.parent = parent;
		this.filter = filter;
	}
}
