package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorTransform;

import java.io.Writer;

/**
 * EG_ColorTransform: the transform's element with its val.
 */
public final class DrawingMLEGColorTransformTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLEGColorTransform> {

	public DrawingMLEGColorTransformTagExporter(DrawingMLEGColorTransform _object, String _namespace) {
		super(_object == null ? null : _object.name, _object, _namespace, true);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		exportAttribute(writer, "val", object.val);
	}
}
