/*
 * Writes a linear shade element with an optional ang attribute, unwrapped through value.value, and
 * a scaled attribute passed as the getter returns it.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLinearShadeProperties;

import java.io.Writer;

/**
 * CT_LinearShadeProperties
 */
public final class DrawingMLCTLinearShadePropertiesTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTLinearShadeProperties> {

	public DrawingMLCTLinearShadePropertiesTagExporter(String _tagName, DrawingMLCTLinearShadeProperties _object, String _namespace) {
		super(_tagName, _object, _namespace, true);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		// A null angle leaves ang out; scaled has no such check.
		if (null != object.getAng()) {
			exportAttribute(writer, "ang", object.getAng().value.value);
		}
		exportAttribute(writer, "scaled", object.getScaled());
	}
}
