package com.tf.thinkdroid.launcher.file;

import android.content.Context;

import com.tf.thinkdroid.manager.MessageHandler;

/**
 * The list of the recent documents tab; rows are filled by the tab, not by listing a folder.
 */
public class RecentFileListView extends ExtendedFileListView {

	public RecentFileListView(Context context, MessageHandler msgHandler) {
		super(context, msgHandler);
	}
}
