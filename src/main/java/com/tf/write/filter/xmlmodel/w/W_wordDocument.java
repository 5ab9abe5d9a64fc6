package com.tf.write.filter.xmlmodel.w;

import com.tf.write.model.Document;
import com.tf.write.model.properties.SectionProperties;

import java.util.Vector;

/**
 * The document of the WordprocessingML model: the body's paragraph level elements and the
 * properties of its last section, over the write document that gives styles and lists.
 */
public class W_wordDocument implements IParaLevelElementContainer {

	public final Document document;
	public final Vector<IParaLevelElement> body = new Vector<IParaLevelElement>();
	/** The last section's properties (the body's sectPr). */
	public SectionProperties sectPr;

	public W_wordDocument(Document document) {
		this.document = document;
	}

	public Vector getParaLevelElement() {
		return body;
	}
}
