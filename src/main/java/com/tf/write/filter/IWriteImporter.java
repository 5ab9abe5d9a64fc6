package com.tf.write.filter;

import com.tf.drawing.IDrawingGroupContainer;
import com.tf.write.model.Document;
import com.thinkfree.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Reads a document file of one format into a write {@link Document}.
 */
public interface IWriteImporter {

	void readContent(RoBinary in, Document document, IDocPassword password) throws ImportException;

	void readContent(InputStream in, Document document, IDocPassword password) throws ImportException;

	InputStream getXmlSource() throws IOException, InvalidFormatException;

	Hashtable<?, ?> getDataTable();

	IDrawingGroupContainer getDrawingGroupContainer();

	void setUCS(UCS ucs);

	void closeImporter();

	void setPasteMode(boolean pasteMode);
}
