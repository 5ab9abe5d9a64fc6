/*
 * Writes a font collection element under a tag name chosen by the caller, such as majorFont or
 * minorFont in the font scheme exporter.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTFontCollection;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSupplementalFont;

import java.io.Writer;
import java.util.Iterator;

/**
 * CT_FontCollection
 */
public final class DrawingMLCTFontCollectionTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTFontCollection> {

	public DrawingMLCTFontCollectionTagExporter(String _tagName, DrawingMLCTFontCollection _object, String _namespace) {
		super(_tagName, _object, _namespace);
	}

	@Override
	protected final void exportElements(Writer writer) {
		// Each child exporter writes straight into the shared writer, so latin, ea and cs always
		// come out in this order, ahead of every supplemental font.
		new DrawingMLCTTextFontTagExporter("latin", object.latin, getNamespace()).export(writer);
		new DrawingMLCTTextFontTagExporter("ea", object.ea, getNamespace()).export(writer);
		new DrawingMLCTTextFontTagExporter("cs", object.cs, getNamespace()).export(writer);
		
		Iterator<DrawingMLCTSupplementalFont> iterator = object.getFonts();
		while(iterator.hasNext()) {
			new DrawingMLCTSupplementalFontTagExporter(iterator.next(), getNamespace()).export(writer);
		}
	}
}
