package com.tf.thinkdroid.write.editor.widget.popupdictionary;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Looks a word up in the dictionary provider off the UI thread and shows the definition, or
 * write_msg_dictionary_no_results, in the popup.
 */
public class LookupTask extends AsyncTask<Void, Void, String> {

	private final PopupDictionary mPopup;
	private final IDicContentHelper.Languages mLanguage;
	private final String mWord;
	private final ContentResolver mResolver;

	public LookupTask(PopupDictionary popup, IDicContentHelper.Languages language, String word) {
		mPopup = popup;
		mLanguage = language;
		mWord = word == null ? null : word.trim();
		mResolver = popup.getContext().getContentResolver();
	}

	@Override
	protected String doInBackground(Void... params) {
		if (mWord == null || mWord.length() == 0) {
			return null;
		}
		Cursor cursor = null;
		try {
			Uri uri = IDicContentHelper.CONTENT_URI.buildUpon().appendPath(mLanguage.name()).appendPath(mWord).build();
			cursor = mResolver.query(uri, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(IDicContentHelper.COLUMN_DEFINITION));
			}
		} catch (RuntimeException e) {
			Log.w("LookupTask", "dictionary lookup failed", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(String definition) {
		mPopup.showDefinition(mWord, definition);
	}
}
