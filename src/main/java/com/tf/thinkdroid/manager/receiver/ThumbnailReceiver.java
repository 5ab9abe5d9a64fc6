/*
 * Refreshes a file list's thumbnail when a broadcast reports that a thumbnail was saved for a
 * file. The URI path in the intent is matched against the list's current directory and its items.
 * On a match, the bitmap is loaded through ThumbnailUtils and stored on the item. The adapter
 * refresh is posted to the list view.
 */
package com.tf.thinkdroid.manager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tf.thinkdroid.common.util.ThumbnailUtils;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;

import java.io.File;

public class ThumbnailReceiver extends BroadcastReceiver {
	/**
	 * Supplies both the directory to match against and the items to update.
	 */
	private FileListView listView;

	public ThumbnailReceiver(FileListView listView) {
		this.listView = listView;
	}
    
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the SAVE_THUMBNAIL action is handled; other actions are ignored.
		if (intent.getAction().equals("com.tf.intent.action.SAVE_THUMBNAIL")) {
        	Uri uri = intent.getData();
        	String path = uri.getPath();
        	File file = new File(path);
        	// Only files directly in the shown directory count, for example a path /a/b/c.doc has
        	// parent /a/b and matches only while currentDir is /a/b.
        	if (listView.currentDir.getPath().equals(file.getParent())) {
        		FileListItem item = listView.findItem(path);
        		if (item != null) {
        			// The bitmap is loaded inside onReceive, before anything is posted.
        			Bitmap bitmap = ThumbnailUtils.getThumbnail(context.getContentResolver(), uri);
        			if (bitmap != null) {
        				item.thumbnail = bitmap;
        				// Posting defers notifyDataSetChanged to the view's UI thread, after
        				// onReceive returns.
        				listView.post(new Runnable() {
        					@Override
							public final void run() {
        						listView.notifyDataSetChanged();
        					}
        				});
        			}
        		}
        	}
		}
	}
}
