package com.tf.show.util;

/** Time units of document properties. */
public final class DocumentDateConverter {

	public static final long MILLISECOND_TO_MINUTE = 60L * 1000L;

	private DocumentDateConverter() {
	}
}
