package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSphereCoords;

import java.io.Writer;

/**
 * CT_SphereCoords: the lat, lon and rev attributes.
 */
public final class DrawingMLCTSphereCoordsTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTSphereCoords> {

	public DrawingMLCTSphereCoordsTagExporter(String _tagName, DrawingMLCTSphereCoords _object, String _namespace) {
		super(_tagName, _object, _namespace, true);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		if (null != object.lat) {
			exportAttribute(writer, "lat", object.lat.value.value);
		}
		if (null != object.lon) {
			exportAttribute(writer, "lon", object.lon.value.value);
		}
		if (null != object.rev) {
			exportAttribute(writer, "rev", object.rev.value.value);
		}
	}
}
