/*
 * Cancels the object that LocalFileSearchListView.access$000 returns for the given list view when
 * the dialog is cancelled.
 */
package com.tf.thinkdroid.manager.local;

import android.content.DialogInterface;

final class LocalFileSearchListViewCancelListener implements DialogInterface.OnCancelListener {
	final LocalFileSearchListView listView;

	LocalFileSearchListViewCancelListener(LocalFileSearchListView listView) {
		this.listView = listView;
	}

	public final void onCancel(DialogInterface dialog) {
		LocalFileSearchListView.access$000(listView).cancel();
	}
}
