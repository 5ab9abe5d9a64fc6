package com.tf.show.doc.drawingmodel;

import com.tf.drawing.IClientTextbox;
import com.tf.show.doc.text.DefaultStyledDocument;

/** The text of a slide shape: a styled text document. */
public class ShowClientTextbox implements IClientTextbox {

	private DefaultStyledDocument doc;

	public ShowClientTextbox(DefaultStyledDocument doc) {
		this.doc = doc;
	}

	public DefaultStyledDocument getDoc() {
		return doc;
	}

	public void setDefaultStyledDocument(DefaultStyledDocument doc) {
		this.doc = doc;
	}
}
