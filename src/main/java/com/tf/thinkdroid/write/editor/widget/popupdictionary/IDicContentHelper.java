package com.tf.thinkdroid.write.editor.widget.popupdictionary;

import android.net.Uri;

/**
 * The dictionary that PopupDictionary asks: a content provider of another application (here the
 * stand-in in stubs/) answering CONTENT_URI/LANGUAGE/word with rows of the word's definitions.
 */
public interface IDicContentHelper {

	String AUTHORITY = "stubs.dictionary";
	Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	String COLUMN_WORD = "word";
	String COLUMN_DEFINITION = "definition";

	/** The dictionaries' languages. */
	enum Languages {
		ENGLISH, KOREAN
	}
}
