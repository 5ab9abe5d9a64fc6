package com.tf.write.filter;

/**
 * The data is not in the format that the filter reads or writes.
 */
public class InvalidFormatException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidFormatException() {
	}

	public InvalidFormatException(String message) {
		super(message);
	}
}
