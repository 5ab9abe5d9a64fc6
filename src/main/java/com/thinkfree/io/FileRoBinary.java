package com.thinkfree.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A binary held in a file. A copy made for a session is deleted on dispose; a document file that
 * is read in place is kept.
 */
public class FileRoBinary extends RoBinary {

	private final File file;
	private final boolean deleteOnDispose;

	public FileRoBinary(File file, boolean deleteOnDispose) {
		this.file = file;
		this.deleteOnDispose = deleteOnDispose;
	}

	public File getFile() {
		return file;
	}

	@Override
	public InputStream createInputStream() throws IOException {
		return new FileInputStream(file);
	}

	@Override
	public int getSize() {
		return (int) file.length();
	}

	@Override
	public void dispose() {
		if (deleteOnDispose) {
			file.delete();
		}
	}
}
