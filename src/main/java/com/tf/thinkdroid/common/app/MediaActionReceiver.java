/*
 * Listens for media-unmounted broadcasts that carry file-scheme data and passes the action string
 * to TFActivity.onMediaActionPerformed. It holds the activity only through a weak reference, so
 * the receiver does not keep the activity alive, and broadcasts arriving after the activity is
 * collected are ignored.
 */
package com.tf.thinkdroid.common.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

final class MediaActionReceiver extends BroadcastReceiver {

	private Reference<TFActivity> activityRef;
			
	MediaActionReceiver(TFActivity activity) {
		activityRef = new WeakReference<TFActivity>(activity);
	}

	static IntentFilter getIntentFilter() {
		IntentFilter filter = new IntentFilter(android.content.Intent.ACTION_MEDIA_UNMOUNTED);
		// Media broadcasts carry a file: data URI, and a filter with no data scheme matches only
		// intents without data, so this line is needed for any match.
		filter.addDataScheme("file");
		return filter;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		TFActivity activity = activityRef.get();
		if (activity != null) {
			activity.onMediaActionPerformed(intent.getAction());
		}
	}

}
