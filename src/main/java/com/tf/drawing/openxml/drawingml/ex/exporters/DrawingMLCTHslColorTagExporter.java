/*
 * Writes an HSL colour element: optional hue, sat and lum attributes, then every colour transform
 * in list order. Each transform goes through the colour transform exporter, which shares this
 * namespace.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorTransform;

import java.io.Writer;
import java.util.Iterator;

/**
 * CT_HSLColor
 */
public final class DrawingMLCTHslColorTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTHslColor> {

	public DrawingMLCTHslColorTagExporter(String _tagName, DrawingMLCTHslColor _object, String _namespace) {
		super(_tagName, _object, _namespace);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		if (null != object.hue) {
			exportAttribute(writer, "hue", object.hue.value.value);
		}
		if (null != object.sat) {
			// Here sat and lum are read with getValue() directly on the field, one level shallower
			// than in the HSL effect exporter, while hue still uses value.value.
			exportAttribute(writer, "sat", object.sat.getValue());
		}
		if (null != object.lum) {
			exportAttribute(writer, "lum", object.lum.getValue());
		}
	}
	
	@Override
	protected final void exportElements(Writer writer) {
		Iterator<DrawingMLEGColorTransform> iterator = object._EG_ColorTransforms.iterator();
		while (iterator.hasNext()) {
			new DrawingMLEGColorTransformTagExporter(iterator.next(), getNamespace()).export(writer);
		}
	}
}
