/*
 * Writes one geometry guide element whose tag name comes from the caller, carrying name and fmla
 * attributes.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGeomGuide;

import java.io.Writer;

/**
 * CT_GeomGuide
 */
public final class DrawingMLCTGeomGuideTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTGeomGuide> {
	public DrawingMLCTGeomGuideTagExporter(String _tagName, DrawingMLCTGeomGuide _object, String _namespace) {
		super(_tagName, _object, _namespace);
	}

	@Override
	protected final void exportAttributes(Writer _writer) {
		// A null name or formula is left out rather than written, so a guide with neither gets no
		// attributes from here.
		if (null != object.getName()) {
			exportAttribute(_writer, "name", object.getName());
		}
		if (null != object.getFmla()) {
			exportAttribute(_writer, "fmla", object.getFmla());
		}
	}
}
