package com.tf.thinkdroid.manager.action.online.google;

import com.tf.gdata.client.docs.DocsService;
import com.tf.gdata.client.spreadsheet.SpreadsheetService;
import com.tf.thinkdroid.manager.action.online.DownloadAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.online.google.GoogleFile;
import com.tf.thinkdroid.manager.online.google.GoogleOnlineService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Downloads a document, exported in the format its extension names; a spreadsheet through the
 * spreadsheet service, a document without an export URL (pdf) from its content link.
 */
public final class GoogleDownloadAction extends DownloadAction {
	private final DocsService docsService;
	private final SpreadsheetService spreadsheetService;

	public GoogleDownloadAction(DocsService docsService, SpreadsheetService spreadsheetService) {
		this.docsService = docsService;
		this.spreadsheetService = spreadsheetService;
	}

	@Override
	protected InputStream open(IFile file) throws IOException {
		GoogleFile doc = (GoogleFile) file;
		String resourceId = doc.getPath();
		String type = resourceId.substring(0, resourceId.indexOf(':'));
		String exportUrl = GoogleOnlineService.exportUrlMap.get(type);
		if (exportUrl == null) {
			return docsService.getMedia(doc.getContent());
		}
		String url = exportUrl + "?id=" + resourceId.substring(resourceId.indexOf(':') + 1)
				+ "&exportFormat=" + GoogleOnlineService.docTypeToExtMap.get(type);
		return type.equals("spreadsheet") ? spreadsheetService.getMedia(url) : docsService.getMedia(url);
	}

	@Override
	protected ArrayList<IFile> listFolder(IFile folder) {
		// The document list is flat.
		return new ArrayList<IFile>();
	}
}
