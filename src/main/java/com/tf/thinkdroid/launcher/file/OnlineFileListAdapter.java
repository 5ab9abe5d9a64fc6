package com.tf.thinkdroid.launcher.file;

import android.content.Context;

/**
 * Rows of an online file list: the extended rows, whose check boxes stay hidden because the list
 * is single-select.
 */
public class OnlineFileListAdapter extends ExtendedFileListAdapter {

	public OnlineFileListAdapter(Context context, ExtendedOnlineFileListView fileListView) {
		super(context, null, fileListView);
	}
}
