package com.tf.common.framework.context;

import com.thinkfree.io.DocumentSession;

import java.io.File;
import java.net.URI;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * What the program knows about an open document beside its content: its session, the password it
 * was opened with, its filter type and whether it is a new file. Registered per document object.
 */
public class DocumentContext {

	private static final Map<Object, DocumentContext> contexts = new WeakHashMap<Object, DocumentContext>();

	private final DocumentSession session;
	private String password;
	private int filterType;
	private boolean newFile;

	public DocumentContext(DocumentSession session) {
		this.session = session;
	}

	public static synchronized DocumentContext addContext(Object doc, DocumentSession session) {
		DocumentContext context = new DocumentContext(session);
		contexts.put(doc, context);
		return context;
	}

	public static synchronized DocumentContext getContext(Object doc) {
		return contexts.get(doc);
	}

	public static DocumentSession getDocumentSessionFrom(Object doc) {
		DocumentContext context = getContext(doc);
		return context == null ? null : context.getDocumentSession();
	}

	public DocumentSession getDocumentSession() {
		return session;
	}

	/** The local path of the document: the one set last, else the session's file: URI or plain path. */
	public String getFilePath() {
		if (filePath != null) {
			return filePath;
		}
		String uri = session.getUri();
		if (uri != null && uri.startsWith("file:")) {
			return new File(URI.create(uri)).getPath();
		}
		return uri;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getFilterType() {
		return filterType;
	}

	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	public boolean isNewFile() {
		return newFile;
	}

	public void setNewFile(boolean newFile) {
		this.newFile = newFile;
	}

	private String filePath;
	private String documentName;
	private boolean modified;

	/** The path the document has from now on (e.g. after it is saved under another name). */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}
}
