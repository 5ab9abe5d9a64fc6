package com.tf.common.framework.context;

import com.thinkfree.io.DocumentSession;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * What the program knows about an open document beside its content: its session, path, name,
 * file format (filter type), whether it is new or modified, and its password. One context per
 * document object, registered by addContext.
 */
public class DocumentContext {

	private static final Map<Object, DocumentContext> contexts = new WeakHashMap<Object, DocumentContext>();

	private final DocumentSession session;
	private boolean newFile;
	private boolean modified;
	private String filePath;
	private String documentName;
	private int filterType = -1;
	private String password;

	private DocumentContext(DocumentSession session) {
		this.session = session;
	}

	public static synchronized void addContext(Object doc, DocumentSession session) {
		contexts.put(doc, new DocumentContext(session));
	}

	/** The context registered for the document, or null. */
	public static synchronized DocumentContext getContext(Object doc) {
		return contexts.get(doc);
	}

	public boolean isNewFile() {
		return newFile;
	}

	public void setNewFile(boolean newFile) {
		this.newFile = newFile;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	public int getFilterType() {
		return filterType;
	}

	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
