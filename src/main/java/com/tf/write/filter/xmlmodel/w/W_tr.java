package com.tf.write.filter.xmlmodel.w;

import java.util.Vector;

/**
 * A table row: its properties and cells.
 */
public class W_tr {

	public final W_trPr trPr = new W_trPr();
	public final Vector<W_tc> cells = new Vector<W_tc>();
}
