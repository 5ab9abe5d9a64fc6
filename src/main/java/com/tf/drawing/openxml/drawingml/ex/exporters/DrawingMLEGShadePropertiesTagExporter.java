package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGShadeProperties;

import java.io.Writer;

/**
 * EG_ShadeProperties: lin, or path with its fillToRect.
 */
public final class DrawingMLEGShadePropertiesTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLEGShadeProperties> {

	public DrawingMLEGShadePropertiesTagExporter(DrawingMLEGShadeProperties _object, String _namespace) {
		super(null, _object, _namespace);
	}

	@Override
	public final void export(Writer writer) {
		if (object == null) {
			return;
		}
		if (object.lin != null) {
			new DrawingMLCTLinearShadePropertiesTagExporter("lin", object.lin, getNamespace()).export(writer);
		} else if (object.path != null) {
			new DrawingMLComplexTypeTagExporter<DrawingMLCTPathShadeProperties>("path", object.path, getNamespace()) {
				@Override
				protected void exportAttributes(Writer writer) {
					exportAttribute(writer, "path", object.getPath());
				}

				@Override
				protected void exportElements(Writer writer) {
					new DrawingMLCTRelativeRectTagExporter("fillToRect", object.getFillToRect(), getNamespace()).export(writer);
				}
			}.export(writer);
		}
	}
}
