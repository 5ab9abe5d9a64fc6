package com.tf.thinkdroid.write.editor.widget.popupdictionary;

import android.net.Uri;

/**
 * The dictionary that PopupDictionary asks: a content provider of another application (here the
 * stand-in in stubs/) answering "word = ? AND language = ?" on CONTENT_URI with the word's
 * definition.
 */
public interface IDicContentHelper {

	String AUTHORITY = "com.tf.thinkdroid.dictionary";
	Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/lookup");
	String COLUMN_WORD = "word";
	String COLUMN_DEFINITION = "definition";

	/** The dictionaries' languages. */
	enum Languages {
		ENGLISH, KOREAN
	}
}
