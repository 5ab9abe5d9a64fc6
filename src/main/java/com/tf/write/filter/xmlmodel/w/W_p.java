package com.tf.write.filter.xmlmodel.w;

import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.SectionProperties;

import java.util.Vector;

/**
 * A paragraph: its properties, the properties of its mark, its runs and, for the last paragraph
 * of a section that is not the last, the section's properties.
 */
public class W_p implements IParaLevelElement {

	public ParagraphProperties pPr;
	public RunProperties markRPr;
	public final Vector<W_r> runs = new Vector<W_r>();
	public SectionProperties sectPr;
}
