package com.tf.show.filter.ppt;

import com.tf.show.doc.ShowDoc;
import com.tf.show.filter.IShowWriter;
import com.thinkfree.io.DocumentSession;

import java.io.OutputStream;

/** Writes the model as a .ppt file (the binary format). */
public class PptWriter implements IShowWriter {

	private final DocumentSession session;

	private ShowDoc doc;

	public PptWriter(DocumentSession session) {
		this.session = session;
	}

	public void setShowDoc(ShowDoc doc) {
		this.doc = doc;
	}

	public void write(OutputStream out, String path, int filterType) throws Exception {
		throw new UnsupportedOperationException("not yet");
	}
}
