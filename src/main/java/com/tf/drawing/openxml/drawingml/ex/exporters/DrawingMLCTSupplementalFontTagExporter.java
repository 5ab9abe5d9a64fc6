package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSupplementalFont;

import java.io.Writer;

/**
 * CT_SupplementalFont: a font element with its script and typeface.
 */
public final class DrawingMLCTSupplementalFontTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTSupplementalFont> {

	public DrawingMLCTSupplementalFontTagExporter(DrawingMLCTSupplementalFont _object, String _namespace) {
		super("font", _object, _namespace, true);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		exportAttribute(writer, "script", object.script);
		exportAttribute(writer, "typeface", object.typeface);
	}
}
