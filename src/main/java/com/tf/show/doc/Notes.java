/*
 * Speaker notes for a slide, kept in a styled text document. An empty note is stored as a prompt
 * string from resources. getText maps that prompt back to an empty string and getTextForExport
 * maps it to null, so callers see only real note text.
 */
package com.tf.show.doc;

import com.tf.base.TFLog;
import com.tf.show.common.ShowModelResourceManager;
import com.tf.show.doc.text.BadLocationException;
import com.tf.show.doc.text.DefaultStyledDocument;

public final class Notes {

	public int clusterNumber = -1;

	public int _slideId;	
	
	private DefaultStyledDocument noteDocument = new DefaultStyledDocument();
	
	private String initString = ShowModelResourceManager.getString("IDS_ETC_NOTEPANE_CLICKTONOTE");
	

	
	public final String getTextForExport() {
		
		String text = null;
		
		// An empty document returns null before any text is read.
		if(noteDocument.getLength() == 0) {
			return null;
		}
		
		try {
			text = noteDocument.getText(0, noteDocument.getLength());
		} catch(BadLocationException e) {
			TFLog.warn(TFLog.Category.SHOW, e.getMessage(), e);
		}
		
		// Text equal to the prompt counts as no note for export.
		if(text.equals(initString)) {
			text = null;
		}
		
		return text;
	}

	
	public final String getText() {
		
		String text = "";
		
		try {
			text = noteDocument.getText(0, noteDocument.getLength());
		} catch(BadLocationException e) {
			TFLog.warn(TFLog.Category.SHOW, e.getMessage(), e);
		}
		
		if(text.equals(initString)) {
			text = "";
		}
		
		return text;
	}
	
	
	public final void setText(String text) {
		
		// Null or empty input stores the prompt instead, and the getters map it back.
		if(text == null || text.equals("")) {
			text = initString;
		}
		
		try {
			// The whole document is cleared first, so the new text replaces the old rather than
			// appending to it.
			noteDocument.remove(0, noteDocument.getLength());
			noteDocument.insertString(0, text, null);
		} catch(BadLocationException e) {
			TFLog.warn(TFLog.Category.SHOW, e.getMessage(), e);
		}
	}


	public final Notes copy() {
		Notes newNotes = new Notes();
		
		newNotes._slideId = this._slideId;
		// The copy goes through getText and setText, so an empty note becomes the prompt again in
		// the copy. clusterNumber is not copied.
		newNotes.setText(getText());
		
		return newNotes;
	}
}
