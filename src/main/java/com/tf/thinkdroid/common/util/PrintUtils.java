package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Hands printed pages on: the PNG pages of a print folder go, in name order, to the app that the
 * user chooses to print them (ACTION_SEND_MULTIPLE of image/png).
 */
public final class PrintUtils {

	private PrintUtils() {
	}

	public static void print(Activity activity, File dir) {
		File[] pages = dir.listFiles();
		if (pages == null || pages.length == 0) {
			return;
		}
		Arrays.sort(pages);
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (File page : pages) {
			if (page.getName().endsWith(".png")) {
				uris.add(Uri.fromFile(page));
			}
		}
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("image/png");
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		activity.startActivity(Intent.createChooser(intent, null));
	}

	/** The print folder given by its path. */
	public static void print(Activity activity, String dir) {
		print(activity, new File(dir));
	}

	/** True when an application that takes the printed pages (PNG images) is installed. */
	public static boolean isPrintable(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("image/png");
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
