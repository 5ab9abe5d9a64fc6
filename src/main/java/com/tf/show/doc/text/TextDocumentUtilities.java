package com.tf.show.doc.text;

import com.tf.drawing.IClientTextbox;
import com.tf.drawing.IShape;
import com.tf.show.doc.drawingmodel.ShowClientTextbox;

/** Text helpers over shapes. */
public final class TextDocumentUtilities {

	private TextDocumentUtilities() {
	}

	/** The text document of the shape's text box, or null when it has none. */
	public static DefaultStyledDocument getTextDoc(IShape shape) {
		IClientTextbox textbox = shape == null ? null : shape.getClientTextbox();
		return textbox instanceof ShowClientTextbox ? ((ShowClientTextbox) textbox).getDoc() : null;
	}
}
