package com.tf.io;

import java.io.File;

/**
 * A file of the document I/O layer (local files here).
 */
public class XFile extends File {

	private static final long serialVersionUID = 1L;

	public XFile(String path) {
		super(path);
	}
}
