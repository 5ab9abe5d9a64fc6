package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * The display name of a document URI: the provider's display name, else the last path segment.
 */
public final class NameHelper {

	private NameHelper() {
	}

	public static String getName(Context context, Uri uri) {
		String name = null;
		Cursor c = null;
		try {
			c = context.getContentResolver().query(uri, new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null);
			if (c != null && c.moveToFirst()) {
				name = c.getString(0);
			}
		} catch (Exception e) {
			name = null;
		} finally {
			if (c != null) {
				c.close();
			}
		}
		if (name == null || name.length() == 0) {
			name = uri.getLastPathSegment();
		}
		if (name == null || name.length() == 0) {
			name = context.getString(ResourceHelper.getStringId("tfp_unknown_name"));
		}
		return name;
	}
}
