/*
 * Writes a line end element, used for both headEnd and tailEnd by the line properties exporter,
 * with type, w and len attributes taken from the model getters without null checks.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineEndProperties;

import java.io.Writer;

/**
 * CT_LineEndProperties
 */
public final class DrawingMLCTLineEndPropertiesTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTLineEndProperties> {

	public DrawingMLCTLineEndPropertiesTagExporter(String _tagName, DrawingMLCTLineEndProperties _object, String _namespace) {
		super(_tagName, _object, _namespace, true);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		exportAttribute(writer, "type", object.getType());
		exportAttribute(writer, "w", object.getW());
		exportAttribute(writer, "len", object.getLen());
	}
}
