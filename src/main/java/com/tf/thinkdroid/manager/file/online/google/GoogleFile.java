/*
 * Wraps a document feed entry as an IFile and builds its display file name once, in the
 * constructor. The name joins the entry title with an extension chosen by the document type, which
 * is the part of the resource id before the colon. Anything up to the last slash or backslash is
 * then dropped. The other accessors read the stored entry directly. A null entry, as the root
 * subclass passes, leaves the name empty and the path null.
 */
package com.tf.thinkdroid.manager.file.online.google;

import com.tf.gdata.data.BaseEntry;
import com.tf.thinkdroid.manager.file.IFile;

import java.util.HashMap;

public class GoogleFile implements IFile {

	private BaseEntry entry;
	private String fileName;

	/**
	 * Maps the type prefix of a resource id to the extension appended to the title; it is public
	 * and static, so all instances share one map.
	 */
	public static HashMap<String, String> docTypeToExtMap = new HashMap<String, String>(); 
	
	static {
		docTypeToExtMap.put("document", "doc");
		docTypeToExtMap.put("presentation", "ppt");
		docTypeToExtMap.put("spreadsheet", "xls");
		docTypeToExtMap.put("pdf", "pdf");
		
	}

	public GoogleFile(BaseEntry entry) {
		this.entry = entry;
		
		String docName;
		
		if (this.entry == null) {
			docName = "";

		} else {
			String resourceId = this.entry.resourceId;
			
			// Google Document resource id format is '[document type]:[document id]'
			int i = resourceId.indexOf(':');
			// An id with no colon has no type prefix, so construction fails instead of producing a
			// file name.
			if (i < 0) {
				throw new IllegalStateException("invalid resourcd id: " + resourceId);
			}
			
			String docType = resourceId.substring(0, i);
			if (docType.equals("pdf")) {
				docName = this.entry.title;
				// This checks whether ".pdf" appears anywhere in the title, not only at the end:
				// "report" becomes "report.pdf", while "report.pdf" is kept as is.
				if (docName.lastIndexOf(".pdf") < 0) {
					docName = docName + ".pdf";
				}
			} else {
				docName = this.entry.title + "." + docTypeToExtMap.get(docType);		
			}

			// Only the text after the last '/' is kept, and a backslash is looked for only when
			// there is no '/'; for example, "a/b.doc" gives "b.doc".
			i = docName.lastIndexOf('/');
			if (i < 0) {
				i = docName.lastIndexOf('\\');
				if (i >= 0) {
					docName = docName.substring(i + 1);
				}
				
			} else {
				docName = docName.substring(i + 1);
			}
		}

		this.fileName = docName;
	}

	public final String getAuthor() {
		return this.entry.author;
	}

	public final String getContent() {
		return this.entry.content;
	}

	public final String getEtag() {
		return this.entry.Etag;
	}

	public final String getFileUrl() {
		return this.entry.Id;
	}

	@Override
	public final long getLastModified() {
		return this.entry.updated;
	}

	public final String getLink() {
		return this.entry.link;
	}

	@Override
	public String getName() {
		return this.fileName;
	}

	@Override
	public final IFile getParentIFile() {
		return null;
	}

	@Override
	public String getPath() {
		return entry == null ? null : entry.resourceId;
	}

	@Override
	public final long getSize() {
		// The entry carries no size, so every GoogleFile reports 0.
		return 0;
	}

	@Override
	public boolean isDirectory() {
		return false;
	}
}
