/*
 * Writes a miter line join element under a caller-chosen tag whose only attribute is lim,
 * unwrapped through value.getValue().
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineJoinMiterProperties;

import java.io.Writer;

public final class DrawingMLCTLineJoinMiterPropertiesTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTLineJoinMiterProperties> {

	public DrawingMLCTLineJoinMiterPropertiesTagExporter(String _tagName, DrawingMLCTLineJoinMiterProperties _object, String _namespace) {
		super(_tagName, _object, _namespace, true);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		// A null limit leaves the attribute out instead of failing on the unwrap.
		if (null != object.lim) {
			exportAttribute(writer, "lim", object.lim.value.getValue());
		}
	}

}
