package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeArtExtension;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeArtExtensionList;

import java.io.Writer;

/**
 * CT_OfficeArtExtensionList: one ext element (with its uri) per extension.
 */
public final class DrawingMLCTOfficeArtExtensionListTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTOfficeArtExtensionList> {

	public DrawingMLCTOfficeArtExtensionListTagExporter(String _tagName, DrawingMLCTOfficeArtExtensionList _object, String _namespace) {
		super(_tagName, _object, _namespace);
	}

	@Override
	protected final void exportElements(Writer writer) {
		if (object._EG_OfficeArtExtensionList == null) {
			return;
		}
		for (DrawingMLCTOfficeArtExtension ext : object._EG_OfficeArtExtensionList.exts) {
			new DrawingMLComplexTypeTagExporter<DrawingMLCTOfficeArtExtension>("ext", ext, getNamespace(), true) {
				@Override
				protected void exportAttributes(Writer writer) {
					exportAttribute(writer, "uri", object.uri);
				}
			}.export(writer);
		}
	}
}
