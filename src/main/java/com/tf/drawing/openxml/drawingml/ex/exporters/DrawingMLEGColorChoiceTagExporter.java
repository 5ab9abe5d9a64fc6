package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorTransform;

import java.io.Writer;

/**
 * EG_ColorChoice: the colour's element (hslClr through its own exporter) with val, lastClr and
 * the colour transforms inside it.
 */
public final class DrawingMLEGColorChoiceTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLEGColorChoice> {

	public DrawingMLEGColorChoiceTagExporter(DrawingMLEGColorChoice _object, String _namespace) {
		super(_object == null ? null : _object.name, _object, _namespace);
	}

	@Override
	public final void export(Writer writer) {
		if (object != null && object.hslClr != null) {
			new DrawingMLCTHslColorTagExporter("hslClr", object.hslClr, getNamespace()).export(writer);
		} else if (object != null && object.name != null) {
			super.export(writer);
		}
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		exportAttribute(writer, "val", object.val);
		exportAttribute(writer, "lastClr", object.lastClr);
	}

	@Override
	protected final void exportElements(Writer writer) {
		for (DrawingMLEGColorTransform transform : object._EG_ColorTransforms) {
			new DrawingMLEGColorTransformTagExporter(transform, getNamespace()).export(writer);
		}
	}
}
