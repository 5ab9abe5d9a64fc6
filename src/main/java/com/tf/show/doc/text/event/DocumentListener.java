package com.tf.show.doc.text.event;

/** Told of text inserted into, removed from, or reformatted in a text document. */
public interface DocumentListener {

	void insertUpdate(DocumentEvent e);

	void removeUpdate(DocumentEvent e);

	void changedUpdate(DocumentEvent e);
}
