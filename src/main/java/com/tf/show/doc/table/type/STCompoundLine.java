package com.tf.show.doc.table.type;

/** The compound kind of a line (ST_CompoundLine): sng, dbl, thickThin, thinThick, tri. */
public final class STCompoundLine {

	private static final String[] VALUES = {"sng", "dbl", "thickThin", "thinThick", "tri"};
	private static final STCompoundLine[] LINES = new STCompoundLine[VALUES.length];

	static {
		for (int i = 0; i < VALUES.length; i++) {
			LINES[i] = new STCompoundLine(VALUES[i]);
		}
	}

	private final String value;

	private STCompoundLine(String value) {
		this.value = value;
	}

	public static STCompoundLine fromValue(String v) {
		for (STCompoundLine l : LINES) {
			if (l.value.equals(v)) {
				return l;
			}
		}
		throw new IllegalArgumentException(v);
	}

	public String value() {
		return value;
	}

	@Override
	public String toString() {
		return value;
	}
}
