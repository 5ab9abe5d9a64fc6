package com.thinkfree.io;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;

/**
 * One open document: its URI, its binary, named values, and a session directory whose
 * "transient" sub directory holds the temporary files of the session until end().
 */
public class DocumentSession {

	private final String uri;
	private final HashMap<String, Object> values = new HashMap<String, Object>();
	private RoBinary binary;

	public DocumentSession(String uri) {
		this.uri = uri;
	}

	public String getUri() {
		return uri;
	}

	public void begin() {
		getTransientDir();
	}

	/** Disposes the binary and deletes the transient files. The session directory stays. */
	public void end() {
		if (binary != null) {
			binary.dispose();
			binary = null;
		}
		delete(new File(getSessionDir(), "transient"));
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	/** The directory of this session, ending with a separator. */
	public String getSessionDir() {
		return System.getProperty("java.io.tmpdir") + File.separator + "tfsession"
				+ File.separator + Integer.toHexString(String.valueOf(uri).hashCode()) + File.separator;
	}

	public File getTransientDir() {
		File dir = new File(getSessionDir(), "transient");
		dir.mkdirs();
		return dir;
	}

	public File createTempFile() {
		try {
			return File.createTempFile("doc", ".tmp", getTransientDir());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public Object get(String key) {
		return values.get(key);
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}

	/**
	 * The document's binary, made on first use: a local file (file: URI or plain path) is read in
	 * place, any other URI through createBinary4NonLocalUrl.
	 */
	public RoBinary getBinary() {
		if (binary == null) {
			try {
				if (uri.startsWith("file:")) {
					binary = RoBinary.createFileRoBinary(new File(URI.create(uri)));
				} else if (!uri.matches("(?s)[A-Za-z][A-Za-z0-9+.\\-]+:.*")) {
					binary = RoBinary.createFileRoBinary(new File(uri));
				} else {
					binary = createBinary4NonLocalUrl(uri);
				}
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return binary;
	}

	protected RoBinary createBinary4NonLocalUrl(String uri) throws Exception {
		throw new IOException("Unsupported URI: " + uri);
	}
}
