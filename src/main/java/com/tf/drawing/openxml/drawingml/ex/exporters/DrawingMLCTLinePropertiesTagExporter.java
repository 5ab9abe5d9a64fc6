/*
 * Writes a line properties element, used for each ln entry by the line style list exporter. Width,
 * cap, compound and alignment attributes come first. Six child groups then follow in fixed order:
 * fill, dash, join, the two line ends and the extension list.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineProperties;

import java.io.Writer;

/**
 * DrawingMLCTLineProperties
 */
public final class DrawingMLCTLinePropertiesTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTLineProperties> {

	public DrawingMLCTLinePropertiesTagExporter(String _tagName, DrawingMLCTLineProperties _object, String _namespace) {
		super(_tagName, _object, _namespace);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		// Only the width is null-checked, since it is unwrapped through value.value; cap, cmpd and
		// algn go to exportAttribute as returned.
		if (null != object.getW()) {
			exportAttribute(writer, "w", object.getW().value.value);
		}
		exportAttribute(writer, "cap", object.getCap());
		exportAttribute(writer, "cmpd", object.getCmpd());
		exportAttribute(writer, "algn", object.getAlgn());
	}
	
	@Override
	protected final void exportElements(Writer writer) {
		new DrawingMLEGLineFillPropertiesTagExporter(object.getEGLineFillProperties(), getNamespace()).export(writer);
		new DrawingMLEGLineDashPropertiesTagExporter(object.getEGLineDashProperties(), "a").export(writer);
		new DrawingMLEGLineJoinPropertiesTagExporter(object.getEGLineJoinProperties(), getNamespace()).export(writer);
		// One line end exporter serves both ends, told apart only by the tag name.
		new DrawingMLCTLineEndPropertiesTagExporter("headEnd", object.getHeadEnd(), getNamespace()).export(writer);
		new DrawingMLCTLineEndPropertiesTagExporter("tailEnd", object.getTailEnd(), getNamespace()).export(writer);
		new DrawingMLCTOfficeArtExtensionListTagExporter("extLst", object.getExtLst(), getNamespace()).export(writer);
	}
}
