/*
 * Writes the gsLst element holding one gs child per gradient stop, in the order the model's
 * iterator returns them; the tag name is fixed rather than supplied by the caller.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientStopList;

import java.io.Writer;
import java.util.Iterator;

public final class DrawingMLCTGradientStopListTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTGradientStopList> {
	public DrawingMLCTGradientStopListTagExporter(DrawingMLCTGradientStopList object, String namespace) {
		super("gsLst", object, namespace);
	}

	@Override
	protected final void exportElements(Writer writer) {
		Iterator<DrawingMLCTGradientStop> gss = object.getGss();
		while (gss.hasNext()) {
			// Every stop reuses this list's namespace, so gs elements carry the same prefix as
			// gsLst.
			new DrawingMLCTGradientStopTagExporter(gss.next(), getNamespace()).export(writer);
		}
	}
}
