package com.tf.thinkdroid.manager.action.online.google;

import com.tf.gdata.client.docs.DocsService;
import com.tf.gdata.data.BaseEntry;
import com.tf.thinkdroid.manager.action.ListFilesAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.online.google.GoogleFile;
import com.tf.thinkdroid.manager.online.google.GoogleOnlineService;

import java.util.ArrayList;

/**
 * Lists the account's documents (one flat list) from the document list feed.
 */
public final class GoogleListFilesAction extends ListFilesAction {
	private final DocsService docsService;

	public GoogleListFilesAction(DocsService docsService) {
		this.docsService = docsService;
	}

	@Override
	protected ArrayList<IFile> listFiles(IFile parent, IFileFilter filter) throws Exception {
		ArrayList<IFile> files = new ArrayList<IFile>();
		for (BaseEntry entry : docsService.getEntries(GoogleOnlineService.docListFeedUrl)) {
			GoogleFile file = new GoogleFile(entry);
			if (filter == null || filter.accept(file)) files.add(file);
		}
		return files;
	}
}
