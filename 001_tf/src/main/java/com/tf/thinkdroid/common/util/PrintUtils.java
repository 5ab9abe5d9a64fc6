package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Printing goes through a print application: the pages are written as PNG images into a folder,
 * and the folder's images are sent to the application that takes them (ACTION_SEND_MULTIPLE of
 * image/png).
 */
public class PrintUtils {

	private static Intent createPrintIntent() {
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("image/png");
		return intent;
	}

	/** True when an application that can print images is installed. */
	public static boolean isPrintable(Context context) {
		return !context.getPackageManager().queryIntentActivities(createPrintIntent(), 0).isEmpty();
	}

	/** Hands the PNG images of the folder, in name order, on to the print application. */
	public static void print(Activity activity, String dir) {
		File[] files = new File(dir).listFiles();
		ArrayList<Uri> uris = new ArrayList<Uri>();
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				if (f.getName().endsWith(".png")) {
					uris.add(Uri.fromFile(f));
				}
			}
		}
		Intent intent = createPrintIntent();
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		activity.startActivity(intent);
	}
}
