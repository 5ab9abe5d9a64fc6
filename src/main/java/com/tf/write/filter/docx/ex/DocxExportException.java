package com.tf.write.filter.docx.ex;

/**
 * Saving a document as DOCX failed: the package could not be written.
 */
public class DocxExportException extends Exception {

	public DocxExportException(String message, Throwable cause) {
		super(message, cause);
	}
}
