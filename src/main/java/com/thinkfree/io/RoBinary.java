package com.thinkfree.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * Read-only binary data, read through fresh input streams.
 */
public abstract class RoBinary {

	private byte[] md5;

	public abstract InputStream createInputStream() throws IOException;

	public abstract int getSize();

	/** Releases what the binary holds; it must not be read afterwards. */
	public void dispose() {
	}

	public void writeTo(OutputStream out) throws IOException {
		InputStream in = createInputStream();
		try {
			copy(in, out);
		} finally {
			in.close();
		}
	}

	public void setMd5(byte[] md5) {
		this.md5 = md5;
	}

	/** Returns the MD5 digest, computing it from the data first when compute is true. */
	public byte[] getMd5(boolean compute) {
		if (md5 == null && compute) {
			try {
				MessageDigest digest = MessageDigest.getInstance("MD5");
				InputStream in = createInputStream();
				try {
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) > 0) {
						digest.update(buf, 0, n);
					}
				} finally {
					in.close();
				}
				md5 = digest.digest();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return md5;
	}

	public static RoBinary createFileRoBinary(File file) {
		return new FileRoBinary(file, false);
	}

	/**
	 * Copies the stream into a file of the session's transient directory: under name when given,
	 * else a new temporary file. The file is deleted when the binary is disposed.
	 */
	public static RoBinary copyFrom(InputStream in, DocumentSession session, String name) throws IOException {
		File file;
		if (name == null) {
			file = session.createTempFile();
		} else {
			file = new File(session.getTransientDir(), name);
			file.getParentFile().mkdirs();
		}
		OutputStream out = new FileOutputStream(file);
		try {
			copy(in, out);
		} finally {
			out.close();
		}
		return new FileRoBinary(file, true);
	}

	public static RoBinary copyFrom(InputStream in, String name, DocumentSession session) throws IOException {
		return copyFrom(in, session, name);
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
	}
}
