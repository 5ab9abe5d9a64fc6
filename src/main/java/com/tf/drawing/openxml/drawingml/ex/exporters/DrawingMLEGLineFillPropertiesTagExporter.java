package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGLineFillProperties;

import java.io.Writer;

/**
 * EG_LineFillProperties: noFill, solidFill with its colour, or gradFill.
 */
public final class DrawingMLEGLineFillPropertiesTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLEGLineFillProperties> {

	public DrawingMLEGLineFillPropertiesTagExporter(DrawingMLEGLineFillProperties _object, String _namespace) {
		super(null, _object, _namespace);
	}

	@Override
	public final void export(Writer writer) {
		if (object == null) {
			return;
		}
		if (object.noFill != null) {
			new DrawingMLComplexTypeTagExporter<Object>("noFill", object.noFill, getNamespace(), true) {
			}.export(writer);
		} else if (object.solidFill != null) {
			new DrawingMLComplexTypeTagExporter<DrawingMLEGColorChoice>("solidFill", object.solidFill, getNamespace()) {
				@Override
				protected void exportElements(Writer writer) {
					new DrawingMLEGColorChoiceTagExporter(object, getNamespace()).export(writer);
				}
			}.export(writer);
		} else if (object.gradFill != null) {
			new DrawingMLCTGradientFillPropertiesTagExporter("gradFill", object.gradFill, getNamespace()).export(writer);
		}
	}
}
