package com.tf.show.filter;

import com.tf.show.filter.ppt.PptReader;
import com.tf.show.filter.pptx.PptxReader;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import java.io.IOException;

/** Chooses the reader of a file by its content. */
public final class ShowReaderFactory {

	private ShowReaderFactory() {
	}

	/** The reader of the file's format; an IOException when the file is no presentation file. */
	public static IShowReader createReader(RoBinary binary, DocumentSession session) throws Exception {
		ShowFileFormat format = ShowFileFormat.getFormat(binary);
		if (format == ShowFileFormat.PPTX) {
			return new PptxReader(session);
		} else if (format == ShowFileFormat.PPT) {
			return new PptReader(session);
		}
		throw new IOException("Not a presentation file");
	}
}
