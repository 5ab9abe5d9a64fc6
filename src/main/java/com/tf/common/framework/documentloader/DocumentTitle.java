package com.tf.common.framework.documentloader;

import java.io.File;

/** The title under which a document is shown: its file's name. */
public class DocumentTitle {

	private static final DocumentTitle instance = new DocumentTitle();

	public static DocumentTitle getDocumentTitle() {
		return instance;
	}

	/** The name of the file at path (the document type does not change it); null without a path. */
	public String getTitleString(int type, String path) {
		return path == null ? null : new File(path).getName();
	}
}
