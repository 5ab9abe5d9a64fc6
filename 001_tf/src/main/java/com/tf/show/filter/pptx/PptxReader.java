package com.tf.show.filter.pptx;

import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.ShowDocumentProperties;
import com.tf.show.filter.IShowReader;
import com.tf.show.filter.ShowParserListener;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import java.util.ArrayList;

/** Reads a .pptx file (an Open XML package) into the model. */
public class PptxReader implements IShowReader {

	private final DocumentSession session;

	private final ArrayList<ShowParserListener> listeners = new ArrayList<ShowParserListener>();

	private ShowDocumentProperties properties;

	public PptxReader(DocumentSession session) {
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
