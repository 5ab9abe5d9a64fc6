/*
 * Writes an inner shadow element: optional blurRad, dist and dir attributes followed by the shadow
 * colour, which is handed to the colour-choice exporter.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTInnerShadowEffect;

import java.io.Writer;

/**
 * CT_InnerShadowEffect
 */
public final class DrawingMLCTInnerShadowEffectTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTInnerShadowEffect> {

	public DrawingMLCTInnerShadowEffectTagExporter(String _tagName, DrawingMLCTInnerShadowEffect _object, String _namespace) {
		super(_tagName, _object, _namespace);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		if (null != object.blurRad) {
			// Each attribute is skipped when its field is null; blurRad and dist unwrap one level
			// through value, whereas dir unwraps two through value.value.
			exportAttribute(writer, "blurRad", object.blurRad.value);
		}
		if (null != object.dist) {
			exportAttribute(writer, "dist", object.dist.value);
		}
		if (null != object.dir) {
			exportAttribute(writer, "dir", object.dir.value.value);
		}
	}
	
	@Override
	protected final void exportElements(Writer writer) {
		new DrawingMLEGColorChoiceTagExporter(object._EG_ColorChoice, getNamespace()).export(writer);
	}
}
