/*
 * Stand-in for the spreadsheet client of the Google Data client port (com.tf.gdata). The Google
 * Documents List service it exported spreadsheets from no longer exists, so every request fails
 * with an IOException that says so.
 */
package com.tf.gdata.client.spreadsheet;

import com.tf.gdata.client.docs.DocsService;

import java.io.IOException;
import java.io.InputStream;

public class SpreadsheetService {
	private final String applicationName;

	public SpreadsheetService(String applicationName) {
		this.applicationName = applicationName;
	}

	public void setUserCredentials(String user, String password) throws IOException {
		throw new IOException(DocsService.GONE + " (" + applicationName + ")");
	}

	public InputStream getMedia(String url) throws IOException {
		throw new IOException(DocsService.GONE + ": " + url);
	}
}
