package com.tf.thinkdroid.launcher.file;

import android.content.Context;

import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.ListArrayAdapter;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;

import java.util.ArrayList;

/**
 * An ExtendedFileListView over an online storage; the subclass gives the service tag, root folder
 * and file system view. Rows have no check boxes.
 */
public abstract class ExtendedOnlineFileListView extends ExtendedFileListView {

	public ExtendedOnlineFileListView(Context context, MessageHandler msgHandler) {
		super(context, msgHandler);
	}

	public abstract String getOnlineTag();

	@Override
	protected IFileFilter getFileFilter() {
		return null;
	}

	@Override
	protected int getSortBy() {
		return ManagerPreferences.getInstance(getContext()).getSortBy(getOnlineTag());
	}

	@Override
	protected ListArrayAdapter<FileListItem> createFileListAdapter() {
		return new OnlineFileListAdapter(getContext(), this);
	}

	@Override
	public FileListItem createFileListItem() {
		return new FileListItem();
	}

	@Override
	public void changeDirectory(IFile dir, boolean forceRefresh) {
		changeDirectory(dir);
	}

	/** "/a/b" for a folder b in a below the root; the root's own name for the root. */
	protected static String getDirectoryPath(IFile dir) {
		if (dir.getParentIFile() == null) {
			return dir.getName();
		}
		ArrayList<String> names = new ArrayList<String>();
		for (IFile file = dir; file.getParentIFile() != null; file = file.getParentIFile()) {
			names.add(0, file.getName());
		}
		StringBuilder path = new StringBuilder();
		for (String name : names) {
			path.append('/').append(name);
		}
		return path.toString();
	}
}
