package com.tf.show.filter.ppt;

import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.ShowDocumentProperties;
import com.tf.show.filter.IShowReader;
import com.tf.show.filter.ShowParserListener;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import java.util.ArrayList;

/** Reads a .ppt file (the binary format) into the model. */
public class PptReader implements IShowReader {

	private final DocumentSession session;

	private final ArrayList<ShowParserListener> listeners = new ArrayList<ShowParserListener>();

	private ShowDocumentProperties properties;

	public PptReader(DocumentSession session) {
		this.session = session;
	}

	public void addParserListener(ShowParserListener l) {
		listeners.add(l);
	}

	public ShowDocumentProperties getDocumentProperties() {
		return properties;
	}

	public void read(RoBinary binary, ShowDoc doc) throws Exception {
		properties = new ShowDocumentProperties();
	}
}
