package com.tf.show.doc.table;

import com.tf.show.doc.text.DefaultStyledDocument;

/** The text of a table cell. */
public class TextBody {

	private DefaultStyledDocument doc;

	public TextBody(DefaultStyledDocument doc) {
		this.doc = doc;
	}

	public DefaultStyledDocument getDefaultStyledDocument() {
		return doc;
	}

	public void setDefaultStyledDocument(DefaultStyledDocument doc) {
		this.doc = doc;
	}
}
