package com.tf.write.filter;

/**
 * A document could not be read. Codes used by the readers: 2 not a valid package, 3 no password
 * given, 4 wrong password, 5 decryption failed.
 */
public class ImportException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int code;

	public ImportException(int code) {
		super("import failed: " + code);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
