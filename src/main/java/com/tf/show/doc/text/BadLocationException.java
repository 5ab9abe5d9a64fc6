package com.tf.show.doc.text;

/** An offset or length that lies outside a text document. */
public class BadLocationException extends Exception {

	private final int offset;

	public BadLocationException(String message, int offset) {
		super(message);
		this.offset = offset;
	}

	public int offsetRequested() {
		return offset;
	}
}
