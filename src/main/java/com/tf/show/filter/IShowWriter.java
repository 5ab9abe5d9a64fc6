package com.tf.show.filter;

import com.tf.show.doc.ShowDoc;

import java.io.OutputStream;

/** Writes the model into a presentation file. */
public interface IShowWriter {

	void setShowDoc(ShowDoc doc);

	void write(OutputStream out, String path, int filterType) throws Exception;
}
