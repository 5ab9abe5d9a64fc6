package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.tf.thinkdroid.common.activity.ErrorDialogActivity;
import com.tf.thinkdroid.common.activity.LicenseCheckActivity;

/**
 * Intents for the app's own screens.
 */
public final class IntentUtils {

	/** The application's package (the manifest package). */
	private static final String APP_PACKAGE = "com.tf.thinkdroid.hdamarket";

	private IntentUtils() {
	}

	/**
	 * Starts the market licence check; its result is RESULT_OK only for a licensed copy. The intent
	 * names the component, so no other application can answer it.
	 */
	public static Intent createForLicenseVerification() {
		Intent intent = new Intent();
		intent.setClassName(APP_PACKAGE, LicenseCheckActivity.class.getName());
		return intent;
	}

	/** The error screen: shows title and message; closing it finishes that screen. */
	public static Intent createForErrorDialog(String title, String message, Throwable error, Context context) {
		Intent intent = new Intent(context, ErrorDialogActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("message", message);
		return intent;
	}

	/**
	 * The name of the intent's document: a content URI's display name, else the URI's last path
	 * segment.
	 */
	public static String getFileName(ContentResolver resolver, Intent intent) {
		Uri uri = intent.getData();
		if (uri == null) {
			return null;
		}
		String name = "content".equals(uri.getScheme()) ? query(resolver, uri, OpenableColumns.DISPLAY_NAME) : null;
		return name != null ? name : uri.getLastPathSegment();
	}

	/**
	 * The properties viewer of a file (the action the file manager uses): the file's URI, its name
	 * and the icon of the application that shows it.
	 */
	public static Intent createForPropertiesViewer(Uri uri, String name, Context context, int iconRes) {
		Intent intent = new Intent("com.tf.intent.action.VIEW_PROPERTIES");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setData(uri);
		intent.putExtra("filename", name);
		intent.putExtra("icon", iconRes);
		intent.setPackage(context.getPackageName());
		return intent;
	}

	/**
	 * A mail of the activity's document: ACTION_SEND with the subject and, as attachment, the
	 * document that the activity was started with.
	 */
	public static Intent createForMailSender(Context activity, String subject) throws Exception {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		Intent source = ((Activity) activity).getIntent();
		Uri uri = source.getData();
		if (uri == null) {
			throw new IllegalStateException("The activity has no document.");
		}
		String type = source.getType();
		intent.setType(type == null ? "application/octet-stream" : type);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		return intent;
	}

	/**
	 * The local path of the intent's document: a file URI's path, a content URI's data column,
	 * else null.
	 */
	public static String getFilePath(ContentResolver resolver, Intent intent) {
		Uri uri = intent.getData();
		if (uri == null) {
			return null;
		}
		return "content".equals(uri.getScheme()) ? query(resolver, uri, "_data") : uri.getPath();
	}

	/** The column's value in the content URI's first row, or null. */
	private static String query(ContentResolver resolver, Uri uri, String column) {
		Cursor c = resolver.query(uri, new String[] { column }, null, null, null);
		if (c == null) {
			return null;
		}
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}
}
