package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPicture;

import java.io.Writer;

/**
 * CT_Picture: pic:pic with the picture's id and name, the blip of its embedded part stretched
 * to fill, and its shape properties.
 */
public final class DrawingMLCTPictureTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTPicture> {

	public DrawingMLCTPictureTagExporter(DrawingMLCTPicture _object) {
		super("pic", _object, "pic");
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		exportAttribute(writer, "xmlns:pic", "http://schemas.openxmlformats.org/drawingml/2006/picture");
	}

	@Override
	protected final void exportElements(Writer writer) {
		write(writer, "<pic:nvPicPr>");
		DrawingMLCTNonVisualDrawingProps cNvPr = object.getNvPicPr() == null ? null : object.getNvPicPr().getCNvPr();
		write(writer, "<pic:cNvPr");
		if (cNvPr != null) {
			if (cNvPr.getId() != null) {
				exportAttribute(writer, "id", cNvPr.getId().value);
			}
			exportAttribute(writer, "name", cNvPr.getName());
			exportAttribute(writer, "descr", cNvPr.getDescr());
		}
		write(writer, "/><pic:cNvPicPr/></pic:nvPicPr><pic:blipFill>");
		if (object.getBlipFill() != null && object.getBlipFill().blip != null) {
			write(writer, "<a:blip");
			exportAttribute(writer, "xmlns:r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			exportAttribute(writer, "r:embed", object.getBlipFill().blip.embed);
			write(writer, "/>");
		}
		write(writer, "<a:stretch><a:fillRect/></a:stretch></pic:blipFill><pic:spPr/>");
	}
}
