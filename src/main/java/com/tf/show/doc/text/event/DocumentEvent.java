package com.tf.show.doc.text.event;

/** A change of a text document: where it happened and how many characters it spans. */
public interface DocumentEvent {

	int getOffset();

	int getLength();
}
