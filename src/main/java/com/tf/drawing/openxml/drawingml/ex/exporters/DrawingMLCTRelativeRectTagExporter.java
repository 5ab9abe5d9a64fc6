package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTRelativeRect;

import java.io.Writer;

/**
 * CT_RelativeRect: the l, t, r and b attributes that are set.
 */
public final class DrawingMLCTRelativeRectTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTRelativeRect> {

	public DrawingMLCTRelativeRectTagExporter(String _tagName, DrawingMLCTRelativeRect _object, String _namespace) {
		super(_tagName, _object, _namespace, true);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		if (null != object.l) {
			exportAttribute(writer, "l", object.l.getValue());
		}
		if (null != object.t) {
			exportAttribute(writer, "t", object.t.getValue());
		}
		if (null != object.r) {
			exportAttribute(writer, "r", object.r.getValue());
		}
		if (null != object.b) {
			exportAttribute(writer, "b", object.b.getValue());
		}
	}
}
