package com.tf.show.filter;

import com.thinkfree.io.DocumentSession;

/** Chooses the writer of a filter type. */
public final class ShowWriterFactory {

	private ShowWriterFactory() {
	}

	/** The writer of the filter type; null while the project has none for it (saving is issue 12's). */
	public static IShowWriter createWriter(DocumentSession session, int filterType) {
		return null;
	}
}
