package com.tf.thinkdroid.common.oem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets the device (OEM) software ask which file is shown at a point of the screen: it sends the
 * ordered broadcast {@link #ACTION_REQUEST_FILE_PATH} with int extras "x" and "y" (screen
 * coordinates) and gets the file's path back as result data (null if no file is there).
 */
public final class FilePathBroadcaster {

	public static final String ACTION_REQUEST_FILE_PATH = "com.tf.intent.action.REQUEST_FILE_PATH";

	/** Answers the path of the file shown at a screen point, or null. */
	public interface IFilePathProvider {
		String getFilePath(int x, int y);
	}

	private static final Map<IFilePathProvider, BroadcastReceiver> receivers = new HashMap<IFilePathProvider, BroadcastReceiver>();

	private FilePathBroadcaster() {
	}

	public static synchronized void registBroadcast(Context context, final IFilePathProvider provider) {
		if (receivers.containsKey(provider)) {
			return;
		}
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctx, Intent intent) {
				String path = provider.getFilePath(intent.getIntExtra("x", -1), intent.getIntExtra("y", -1));
				if (isOrderedBroadcast()) {
					setResultData(path);
				}
			}
		};
		IntentFilter filter = new IntentFilter(ACTION_REQUEST_FILE_PATH);
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
		receivers.put(provider, receiver);
	}

	public static synchronized void unregistBroadcast(Context context, IFilePathProvider provider) {
		BroadcastReceiver receiver = receivers.remove(provider);
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}
}
