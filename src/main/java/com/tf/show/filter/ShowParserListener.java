package com.tf.show.filter;

import com.tf.show.doc.ShowDoc;

/** Told by a reader how far it has read a document (on the reading thread). */
public interface ShowParserListener {

	/** The page set-up, masters, layouts and themes are read; no slide yet. */
	void documentStarted(ShowDoc doc);

	/** The slide of that index is read (with its notes). */
	void slideRead(ShowDoc doc, int index);

	/** The whole document is read. */
	void documentEnded(ShowDoc doc);
}
