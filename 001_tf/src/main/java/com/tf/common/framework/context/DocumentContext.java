package com.tf.common.framework.context;

import com.thinkfree.io.DocumentSession;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * What the program knows about an open document besides its content: its session, the path of
 * its file and whether it is a new file. Each document object is registered with its context.
 */
public class DocumentContext {

	private static final Map<Object, DocumentContext> contexts = new WeakHashMap<Object, DocumentContext>();

	private final DocumentSession session;
	private String filePath;
	private boolean newFile;

	public DocumentContext(DocumentSession session) {
		this.session = session;
	}

	/** Registers a new context of the document, with its session. */
	public static DocumentContext addContext(Object doc, DocumentSession session) {
		DocumentContext context = new DocumentContext(session);
		synchronized (contexts) {
			contexts.put(doc, context);
		}
		return context;
	}

	/** The document's context, or null when none is registered. */
	public static DocumentContext getContext(Object doc) {
		synchronized (contexts) {
			return contexts.get(doc);
		}
	}

	/** The session of the document's context, or null when none is registered. */
	public static DocumentSession getDocumentSessionFrom(Object doc) {
		DocumentContext context = getContext(doc);
		return context == null ? null : context.getDocumentSession();
	}

	public DocumentSession getDocumentSession() {
		return session;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public boolean isNewFile() {
		return newFile;
	}

	public void setNewFile(boolean newFile) {
		this.newFile = newFile;
	}
}
