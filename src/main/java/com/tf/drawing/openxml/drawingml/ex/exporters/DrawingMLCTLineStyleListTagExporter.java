/*
 * Writes the lnStyleLst element by emitting one ln child for each line properties entry in the lns
 * list, in list order, using the line properties exporter with this list's namespace.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineStyleList;

import java.io.Writer;
import java.util.Iterator;

/**
 * DrawingMLCTLineStyleList
 */
public final class DrawingMLCTLineStyleListTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTLineStyleList> {

	public DrawingMLCTLineStyleListTagExporter(DrawingMLCTLineStyleList _object, String _namespace) {
		super("lnStyleLst", _object, _namespace);
	}

	@Override
	protected final void exportElements(Writer writer) {
		Iterator<DrawingMLCTLineProperties> iterator = object.lns.iterator();
		while(iterator.hasNext()) {
			// Each entry is exported with the fixed tag ln, regardless of its own contents.
			new DrawingMLCTLinePropertiesTagExporter("ln", iterator.next(), getNamespace()).export(writer);
		}
	}
}
