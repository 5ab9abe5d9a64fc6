/*
 * Writes the graphic element, declaring the DrawingML main namespace for the a prefix as an
 * ordinary attribute, then handing its single graphicData child to the graphical object data
 * exporter.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGraphicalObject;

import java.io.Writer;

/**
 * CT_GraphicalObject
 */
public final class DrawingMLCTGraphicalObjectTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTGraphicalObject> {
	public DrawingMLCTGraphicalObjectTagExporter(DrawingMLCTGraphicalObject object, String namespace) {
		super("graphic", object, namespace);
	}

	@Override
	protected final void exportElements(Writer writer) {
		new DrawingMLCTGraphicalObjectDataTagExporter(object.getGraphicData(), getNamespace()).export(writer);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		// Declaring prefix a here lets the a-prefixed child elements written below resolve in the
		// XML output.
		exportAttribute(writer, "xmlns:a", "http://schemas.openxmlformats.org/drawingml/2006/main");
	}
}
