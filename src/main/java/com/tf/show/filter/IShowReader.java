package com.tf.show.filter;

import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.ShowDocumentProperties;
import com.thinkfree.io.RoBinary;

/** Reads a presentation file into the model. */
public interface IShowReader {

	void addParserListener(ShowParserListener l);

	/** Reads the file into the (new, empty) document. */
	void read(RoBinary binary, ShowDoc doc) throws Exception;

	/** The document properties read, or null before read. */
	ShowDocumentProperties getDocumentProperties();
}
