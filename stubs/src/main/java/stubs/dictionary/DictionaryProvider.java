package stubs.dictionary;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the dictionary application whose content the word processor's dictionary popup shows
 * (IDicContentHelper's content). It answers from a small word list that it ships (words.txt beside
 * this class: language, word and definition, tab-separated), in the languages ENGLISH and KOREAN.
 *
 * Query content://stubs.dictionary/&lt;language&gt;/&lt;word&gt; (language as IDicContentHelper.Languages
 * names it, any case): a cursor with the columns word and definition, one row for each entry of that
 * word (compared without case, with the spaces and punctuation around it taken off); no rows for a
 * word the list lacks; null for a language it doesn't have.
 */
public class DictionaryProvider extends ContentProvider {

	public static final String AUTHORITY = "stubs.dictionary";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	public static final String COLUMN_WORD = "word";
	public static final String COLUMN_DEFINITION = "definition";
	public static final String[] LANGUAGES = { "ENGLISH", "KOREAN" };

	/** language, word, definition */
	private final List<String[]> entries = new ArrayList<String[]>();

	@Override
	public boolean onCreate() {
		InputStream in = DictionaryProvider.class.getResourceAsStream("words.txt");
		if (in == null) {
			return false;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				String[] fields = line.split("\t", 3);
				if (fields.length == 3) {
					entries.add(fields);
				}
			}
			reader.close();
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<String> path = uri.getPathSegments();
		if (path.isEmpty()) {
			return null;
		}
		String language = path.get(0).toUpperCase(Locale.US);
		boolean known = false;
		for (String l : LANGUAGES) {
			known |= l.equals(language);
		}
		if (!known) {
			return null;
		}
		String word = path.size() > 1 ? normalize(path.get(1)) : "";
		MatrixCursor cursor = new MatrixCursor(new String[] { COLUMN_WORD, COLUMN_DEFINITION });
		for (String[] entry : entries) {
			if (entry[0].equals(language) && entry[1].equalsIgnoreCase(word)) {
				cursor.addRow(new Object[] { entry[1], entry[2] });
			}
		}
		return cursor;
	}

	/** The word without the spaces and punctuation around it. */
	private static String normalize(String s) {
		int start = 0;
		int end = s.length();
		while (start < end && !Character.isLetterOrDigit(s.charAt(start))) {
			start++;
		}
		while (end > start && !Character.isLetterOrDigit(s.charAt(end - 1))) {
			end--;
		}
		return s.substring(start, end);
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".entry";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("the dictionary is read-only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("the dictionary is read-only");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("the dictionary is read-only");
	}
}
