package com.tf.show.filter;

import com.tf.show.filter.ppt.PptWriter;
import com.tf.show.filter.pptx.PptxWriter;
import com.thinkfree.io.DocumentSession;

/** Chooses the writer of a filter type. */
public final class ShowWriterFactory {

	private ShowWriterFactory() {
	}

	/** The writer of the filter type: 301-303 the binary format, 304-306 the Open XML package; else null. */
	public static IShowWriter createWriter(DocumentSession session, int filterType) {
		if (filterType >= 301 && filterType <= 303) {
			return new PptWriter(session);
		} else if (filterType >= 304 && filterType <= 306) {
			return new PptxWriter(session);
		}
		return null;
	}
}
