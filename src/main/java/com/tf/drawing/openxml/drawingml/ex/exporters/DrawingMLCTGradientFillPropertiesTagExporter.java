/*
 * Writes a gradient fill element under a caller-chosen tag, with flip and rotWithShape attributes.
 * Three children follow, each handed to another exporter: the stop list, the shade properties and
 * the tileRect rectangle.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientFillProperties;

import java.io.Writer;

/**
 * CT_GradientFillProperties
 */
public final class DrawingMLCTGradientFillPropertiesTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTGradientFillProperties> {

	public DrawingMLCTGradientFillPropertiesTagExporter(String tagName, DrawingMLCTGradientFillProperties object, String namespace) {
		super(tagName, object, namespace);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		// Unlike the guarded attributes in the other exporters here, these two getter results go
		// to exportAttribute without a null check.
		exportAttribute(writer, "flip", object.getFlip());
		exportAttribute(writer, "rotWithShape", object.getRotWithShape());
	}
	
	@Override
	protected final void exportElements(Writer writer) {
		new DrawingMLCTGradientStopListTagExporter(object.getGsLst(), getNamespace()).export(writer);
		new DrawingMLEGShadePropertiesTagExporter(object.getEGShadeProperties(), getNamespace()).export(writer);
		new DrawingMLCTRelativeRectTagExporter("tileRect", object.getTileRect(), getNamespace()).export(writer);
	}
}
