package com.tf.io;

/** A stream that knows its position. */
public interface ISeekable {

	/** The count of bytes read or skipped from the start. */
	long getPointer();
}
