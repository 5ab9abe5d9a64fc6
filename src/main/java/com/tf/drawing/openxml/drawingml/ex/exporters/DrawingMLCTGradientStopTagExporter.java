/*
 * Writes a single gs gradient stop: an optional pos attribute, then its colour through the
 * colour-choice exporter.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientStop;

import java.io.Writer;

/**
 * CT_GradientStop
 */
public final class DrawingMLCTGradientStopTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTGradientStop> {
	public DrawingMLCTGradientStopTagExporter(DrawingMLCTGradientStop object, String namespace) {
		super("gs", object, namespace);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		if (null != object.getPos()) {
			// The position is unwrapped twice, through value and then getValue(), and a missing
			// position leaves pos out.
			exportAttribute(writer, "pos", object.getPos().value.getValue());
		}
	}

	@Override
	protected final void exportElements(Writer writer) {
		new DrawingMLEGColorChoiceTagExporter(object.getEGColorChoice(), getNamespace()).export(writer);
	}
}
