package com.tf.thinkdroid.manager.action.online.google;

import com.tf.gdata.client.docs.DocsService;
import com.tf.thinkdroid.manager.action.DeleteAction;
import com.tf.thinkdroid.manager.action.event.DeleteEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.online.google.GoogleFile;

import java.io.IOException;

/**
 * Deletes a document from the account.
 */
public final class GoogleDeleteAction extends DeleteAction {
	private final DocsService docsService;

	public GoogleDeleteAction(DocsService docsService) {
		this.docsService = docsService;
	}

	@Override
	protected void delete(IFile src, DeleteEvent event) throws Exception {
		GoogleFile file = (GoogleFile) src;
		docsService.delete(file.getFileUrl(), file.getEtag());
		event.currentFile = src;
		fireDeleteItem(event);
	}

	@Override
	protected int getErrorCode(Exception e) {
		return e instanceof IOException ? 1 : 0;
	}
}
