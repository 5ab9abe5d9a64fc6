package com.tf.thinkdroid.common.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The list of recently opened documents. Columns: name, description, file_path (one row per
 * path; a new insert replaces the old row), intent (the Intent URI that reopens it) and state
 * (1 = listed, 2 = removed from the list). Rows come newest first.
 */
public class RecentFilesProvider extends ContentProvider {

	private static final String DATABASE_NAME = "recent_files.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "recent_files";

	private SQLiteOpenHelper helper;

	/** content://&lt;package&gt;.recentfiles/files */
	public static Uri getContentUri(Context context) {
		return Uri.parse("content://" + context.getPackageName() + ".recentfiles/files");
	}

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), DATABASE_NAME, null, DATABASE_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, description TEXT, "
						+ "file_path TEXT UNIQUE ON CONFLICT REPLACE, intent TEXT, state INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null,
				sortOrder != null ? sortOrder : "_id DESC");
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insert(TABLE, null, values);
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/vnd.recentfile";
	}
}
