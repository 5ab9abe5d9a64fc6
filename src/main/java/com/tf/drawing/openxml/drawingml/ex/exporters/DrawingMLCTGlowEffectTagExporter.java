/*
 * Writes a glow effect element: an optional rad attribute taken from the radius wrapper's value,
 * followed by the glow colour, which is handed to the colour-choice exporter.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGlowEffect;

import java.io.Writer;

/**
 * CT_GlowEffect
 */
public final class DrawingMLCTGlowEffectTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTGlowEffect> {

	public DrawingMLCTGlowEffectTagExporter(String _tagName, DrawingMLCTGlowEffect _object, String _namespace) {
		super(_tagName, _object, _namespace);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		// Without a radius the rad attribute is omitted instead of dereferencing null.
		if (null != object.rad) {
			exportAttribute(writer, "rad", object.rad.value);
		}
	}
	
	@Override
	protected final void exportElements(Writer writer) {
		new DrawingMLEGColorChoiceTagExporter(object._EG_ColorChoice, getNamespace()).export(writer);
	}
}
