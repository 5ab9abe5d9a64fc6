package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGLineJoinProperties;

import java.io.Writer;

/**
 * EG_LineJoinProperties: round, bevel or miter.
 */
public final class DrawingMLEGLineJoinPropertiesTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLEGLineJoinProperties> {

	public DrawingMLEGLineJoinPropertiesTagExporter(DrawingMLEGLineJoinProperties _object, String _namespace) {
		super(null, _object, _namespace);
	}

	@Override
	public final void export(Writer writer) {
		if (object == null) {
			return;
		}
		if (object.round != null) {
			new DrawingMLComplexTypeTagExporter<Object>("round", object.round, getNamespace(), true) {
			}.export(writer);
		} else if (object.bevel != null) {
			new DrawingMLComplexTypeTagExporter<Object>("bevel", object.bevel, getNamespace(), true) {
			}.export(writer);
		} else if (object.miter != null) {
			new DrawingMLCTLineJoinMiterPropertiesTagExporter("miter", object.miter, getNamespace()).export(writer);
		}
	}
}
