/*
 * Writes an HSL effect element under a caller-chosen tag with optional hue, sat and lum
 * attributes, each skipped when its field is null.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHSLEffect;

import java.io.Writer;

/**
 * CT_HSLEffect
 */
public final class DrawingMLCTHSLEffectTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTHSLEffect> {

	public DrawingMLCTHSLEffectTagExporter(String _tagName, DrawingMLCTHSLEffect _object, String _namespace) {
		super(_tagName, _object, _namespace);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		if (null != object.hue) {
			// Hue is read as value.value, while sat and lum call getValue() on their value field.
			exportAttribute(writer, "hue", object.hue.value.value);
		}
		if (null != object.sat) {
			exportAttribute(writer, "sat", object.sat.value.getValue());
		}
		if (null != object.lum) {
			exportAttribute(writer, "lum", object.lum.value.getValue());
		}
	}
}
