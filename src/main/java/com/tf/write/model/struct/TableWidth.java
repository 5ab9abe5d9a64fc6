package com.tf.write.model.struct;

/**
 * A table measure: a width and its type (ST_TblWidth code: nil, pct in fiftieths of a percent, dxa in twips, auto).
 */
public class TableWidth {

	private final int w;
	private final int type;

	public TableWidth(int w, int type) {
		this.w = w;
		this.type = type;
	}

	public int getW() {
		return w;
	}

	public int getType() {
		return type;
	}
}
