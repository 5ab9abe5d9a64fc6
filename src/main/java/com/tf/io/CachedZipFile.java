package com.tf.io;

import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A zip package read once into memory: its entries by name, each read again through a fresh stream.
 */
public class CachedZipFile {

	private final Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();

	private CachedZipFile() {
	}

	/** Reads the zip that the binary holds; an IOException when it is not a zip or holds no entry. */
	public static CachedZipFile create(RoBinary binary, DocumentSession session) throws IOException {
		CachedZipFile zip = new CachedZipFile();
		InputStream in = binary.createInputStream();
		try {
			ZipInputStream zin = new ZipInputStream(in);
			byte[] buf = new byte[8192];
			ZipEntry e;
			while ((e = zin.getNextEntry()) != null) {
				if (e.isDirectory()) {
					continue;
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				int n;
				while ((n = zin.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				zip.entries.put(e.getName(), out.toByteArray());
			}
		} finally {
			in.close();
		}
		if (zip.entries.isEmpty()) {
			throw new IOException("not a zip package");
		}
		return zip;
	}

	public boolean hasEntry(String name) {
		return entries.containsKey(name);
	}

	/** A stream over the entry, or null when the package has no such entry. */
	public InputStream getInputStream(String name) {
		byte[] data = entries.get(name);
		return data == null ? null : new ByteArrayInputStream(data);
	}
}
