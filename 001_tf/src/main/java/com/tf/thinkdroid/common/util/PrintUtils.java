package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Hands printed page images on to the printing application: the PNG files of a folder, in the
 * order of their names, are sent to whichever application the user chooses.
 */
public final class PrintUtils {

	private PrintUtils() {
	}

	public static void print(Activity activity, String dir) {
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		ArrayList<Uri> pages = new ArrayList<Uri>();
		for (File f : files) {
			if (f.getName().toLowerCase().endsWith(".png")) {
				pages.add(Uri.fromFile(f));
			}
		}
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("image/png");
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, pages);
		activity.startActivity(Intent.createChooser(intent, null));
	}
}
