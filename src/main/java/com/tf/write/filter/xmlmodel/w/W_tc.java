package com.tf.write.filter.xmlmodel.w;

import com.tf.write.model.properties.TableCellProperties;

import java.util.Vector;

/**
 * A table cell: its properties and its paragraphs and tables.
 */
public class W_tc implements IParaLevelElementContainer {

	public TableCellProperties tcPr;
	public final Vector<IParaLevelElement> content = new Vector<IParaLevelElement>();

	public Vector getParaLevelElement() {
		return content;
	}
}
