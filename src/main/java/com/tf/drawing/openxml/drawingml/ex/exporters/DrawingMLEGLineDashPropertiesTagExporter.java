package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTDashStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGLineDashProperties;

import java.io.Writer;

/**
 * EG_LineDashProperties: a prstDash element, or a custDash with its ds stops.
 */
public final class DrawingMLEGLineDashPropertiesTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLEGLineDashProperties> {

	public DrawingMLEGLineDashPropertiesTagExporter(DrawingMLEGLineDashProperties _object, String _namespace) {
		super(null, _object, _namespace);
	}

	@Override
	public final void export(Writer writer) {
		if (object == null) {
			return;
		}
		if (object.prstDash != null) {
			write(writer, "<" + qName("prstDash") + " val=\"" + escape(object.prstDash) + "\"/>");
		} else if (object.custDash != null) {
			write(writer, "<" + qName("custDash") + ">");
			for (DrawingMLCTDashStop ds : object.custDash.dss) {
				write(writer, "<" + qName("ds"));
				if (ds.d != null) {
					exportAttribute(writer, "d", ds.d.value.getValue());
				}
				if (ds.sp != null) {
					exportAttribute(writer, "sp", ds.sp.value.getValue());
				}
				write(writer, "/>");
			}
			write(writer, "</" + qName("custDash") + ">");
		}
	}

	private String qName(String name) {
		return namespace == null || namespace.length() == 0 ? name : namespace + ":" + name;
	}
}
