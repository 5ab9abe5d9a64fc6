/*
 * Stand-in for the Documents List client of the Google Data client port (com.tf.gdata). The Google
 * Documents List service no longer exists, so every request fails with an IOException that says so;
 * nothing here pretends to sign in or to list documents.
 */
package com.tf.gdata.client.docs;

import com.tf.gdata.data.BaseEntry;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class DocsService {
	public static final String GONE = "The Google Documents List service has been shut down";

	private final String applicationName;

	public DocsService(String applicationName) {
		this.applicationName = applicationName;
	}

	public void setUserCredentials(String user, String password) throws IOException {
		throw new IOException(GONE + " (" + applicationName + ")");
	}

	public List<BaseEntry> getEntries(String feedUrl) throws IOException {
		throw new IOException(GONE + ": " + feedUrl);
	}

	public InputStream getMedia(String url) throws IOException {
		throw new IOException(GONE + ": " + url);
	}

	public void delete(String url, String etag) throws IOException {
		throw new IOException(GONE + ": " + url);
	}
}
