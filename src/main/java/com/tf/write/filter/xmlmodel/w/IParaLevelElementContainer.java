package com.tf.write.filter.xmlmodel.w;

import java.util.Vector;

/**
 * A holder of paragraph level elements (the body, a table cell, a header or footer).
 */
public interface IParaLevelElementContainer {

	/** The paragraphs, tables and annotations in order. */
	Vector getParaLevelElement();
}
