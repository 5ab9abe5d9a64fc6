/*
 * Writes the fontScheme element: its name attribute first, then a majorFont and a minorFont
 * collection. Both collections use this exporter's namespace, and each is handed to the font
 * collection exporter.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTFontScheme;

import java.io.Writer;

/**
 * CT_FontScheme
 */
public final class DrawingMLCTFontSchemeTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTFontScheme> {

	public DrawingMLCTFontSchemeTagExporter(DrawingMLCTFontScheme _object, String _namespace) {
		super("fontScheme", _object, _namespace);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		exportAttribute(writer, "name", object.name);
	}
	
	@Override
	protected final void exportElements(Writer writer) {
		// Major precedes minor because the calls write in sequence to one writer.
		new DrawingMLCTFontCollectionTagExporter("majorFont", object.majorFont, getNamespace()).export(writer);
		new DrawingMLCTFontCollectionTagExporter("minorFont", object.minorFont, getNamespace()).export(writer);
	}
}
