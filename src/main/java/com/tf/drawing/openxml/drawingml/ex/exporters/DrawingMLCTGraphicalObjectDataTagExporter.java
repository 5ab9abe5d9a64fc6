/*
 * Writes the graphicData element by walking the model's object list and exporting only the
 * pictures it finds. Its uri attribute is always the DrawingML picture namespace, whatever the
 * list contains.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGraphicalObjectData;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPicture;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLObject;

import java.io.Writer;
import java.util.Iterator;

/**
 * CT_GraphicalObjectData
 */
public final class DrawingMLCTGraphicalObjectDataTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTGraphicalObjectData> {
	public DrawingMLCTGraphicalObjectDataTagExporter(DrawingMLCTGraphicalObjectData object, String namespace) {
		super("graphicData", object, namespace);
	}

	@Override
	protected final void exportElements(Writer writer) {
		Iterator<Object> iterator = object.getObject();
		while (iterator.hasNext()) {
			// Every entry is cast to DrawingMLObject first, so an entry of any other type throws
			// ClassCastException; entries that are not pictures are skipped without output.
			DrawingMLObject next = (DrawingMLObject) iterator.next();
			if (next instanceof DrawingMLCTPicture) {
				new DrawingMLCTPictureTagExporter((DrawingMLCTPicture) next).export(writer);
			}
		}
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		exportAttribute(writer, "uri", "http://schemas.openxmlformats.org/drawingml/2006/picture");
	}
}
