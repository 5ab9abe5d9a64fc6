package com.tf.write.filter.xmlmodel.w;

import com.tf.drawing.IShape;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.model.properties.RunProperties;

/**
 * A run: its text (tabs, breaks and field characters included) and properties, and the tracked
 * change it belongs to, if any; or a drawing run that shows a floating shape.
 */
public class W_r {

	public RunProperties rPr;
	public String text;
	public AML_annotation annotation;
	public IShape shape;

	public W_r(RunProperties rPr, String text) {
		this.rPr = rPr;
		this.text = text;
	}
}
