package com.tf.thinkdroid.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tf.thinkdroid.manager.FileListView;

/**
 * Reloads a file list when storage is mounted or unmounted.
 */
public class MediaMountReceiver extends BroadcastReceiver {

	private final FileListView listView;

	public MediaMountReceiver(FileListView listView) {
		this.listView = listView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_MEDIA_MOUNTED.equals(action) || Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
			listView.changeDirectory(listView.currentDir, true);
		}
	}
}
