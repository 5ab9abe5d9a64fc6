package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextFont;

import java.io.Writer;

/**
 * CT_TextFont: the typeface.
 */
public final class DrawingMLCTTextFontTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTTextFont> {

	public DrawingMLCTTextFontTagExporter(String _tagName, DrawingMLCTTextFont _object, String _namespace) {
		super(_tagName, _object, _namespace, true);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		exportAttribute(writer, "typeface", object.typeface);
	}
}
