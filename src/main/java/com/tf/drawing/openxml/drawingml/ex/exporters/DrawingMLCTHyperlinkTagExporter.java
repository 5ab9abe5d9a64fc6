/*
 * Writes a hyperlink element under a caller-chosen tag, passing seven model fields straight to
 * exportAttribute with no null checks and adding no child elements of its own.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHyperlink;

import java.io.Writer;

/**
 * CT_Hyperlink
 */
public final class DrawingMLCTHyperlinkTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTHyperlink> {

	public DrawingMLCTHyperlinkTagExporter(String _tagName, DrawingMLCTHyperlink _object, String _namespace) {
		super(_tagName, _object, _namespace);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		// Attribute order in the output follows the order of these calls.
		exportAttribute(writer, "invalidUrl", object.invalidUrl);
		exportAttribute(writer, "action", object.action);
		exportAttribute(writer, "tgtFrame", object.tgtFrame);
		exportAttribute(writer, "tooltip", object.tooltip);
		exportAttribute(writer, "history", object.history);
		exportAttribute(writer, "highlightClick", object.highlightClick);
		exportAttribute(writer, "endSnd", object.endSnd);
	}
}
