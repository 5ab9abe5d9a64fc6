package com.tf.write.filter.xmlmodel.w;

import com.tf.write.model.properties.TableProperties;

import java.util.Vector;

/**
 * A table: its properties (grid included) and rows.
 */
public class W_tbl implements IParaLevelElement {

	public TableProperties tblPr;
	public final Vector<W_tr> rows = new Vector<W_tr>();
}
