/*
 * Writes a geometry guide list under a caller-chosen tag, emitting one gd child per guide in the
 * order the model's iterator returns them.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGeomGuide;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGeomGuideList;

import java.io.Writer;
import java.util.Iterator;

/**
 * CT_GeomGuide List
 */
public final class DrawingMLCTGeomGuideListTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTGeomGuideList> {

	public DrawingMLCTGeomGuideListTagExporter(String _tagName, DrawingMLCTGeomGuideList _object, String _namespace) {
		super(_tagName, _object, _namespace);
	}

	@Override
	protected final void exportElements(Writer _writer) {
		// Each guide gets a fresh exporter with this list's namespace, so every gd element shares
		// the list's prefix.
		Iterator<DrawingMLCTGeomGuide> gds = object.getGds();
		while (gds.hasNext()) {
			new DrawingMLCTGeomGuideTagExporter("gd", gds.next(), getNamespace()).export(_writer);
		}
	}
}
