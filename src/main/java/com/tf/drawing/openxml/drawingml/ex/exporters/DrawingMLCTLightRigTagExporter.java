/*
 * Writes a light rig element under a caller-chosen tag: rig and dir attributes passed unchecked
 * from the model, then a rot child handed to the sphere coordinates exporter.
 */
package com.tf.drawing.openxml.drawingml.ex.exporters;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLightRig;

import java.io.Writer;

/**
 * CT_LightRig
 */
public final class DrawingMLCTLightRigTagExporter extends DrawingMLComplexTypeTagExporter<DrawingMLCTLightRig> {

	public DrawingMLCTLightRigTagExporter(String _tagName, DrawingMLCTLightRig _object, String _namespace) {
		super(_tagName, _object, _namespace);
	}

	@Override
	protected final void exportAttributes(Writer writer) {
		exportAttribute(writer, "rig", object.rig);
		exportAttribute(writer, "dir", object.dir);
	}
	
	@Override
	protected final void exportElements(Writer writer) {
		// The rotation always uses the tag rot, whatever tag this rig was given.
		new DrawingMLCTSphereCoordsTagExporter("rot", object.rot, getNamespace()).export(writer);
	}
}
