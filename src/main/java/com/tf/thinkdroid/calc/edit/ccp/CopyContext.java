package com.tf.thinkdroid.calc.edit.ccp;

import com.tf.calc.doc.edit.IClonedRange;

import java.util.HashMap;

/**
 * What was copied: the book, the sheet and the ranges (under the keys BOOK, SHEET and RANGES),
 * the snapshot of the cells, how it was copied and what the selection was.
 */
public final class CopyContext {

	public static final int BOOK = 0x7F000001;
	public static final int SHEET = 0x7F000002;
	public static final int RANGES = 0x7F000003;

	/** A selection of cells; of whole columns; of whole rows; of the whole sheet. */
	public static final int SELECTION_CELLS = 0;
	public static final int SELECTION_COLS = 1;
	public static final int SELECTION_ROWS = 2;
	public static final int SELECTION_SHEET = 3;

	private final int method;
	private final int selectionType;
	private final HashMap<Integer, Object> values = new HashMap<Integer, Object>();
	/** The copied cells as they were when copied. */
	public IClonedRange clonedRange;

	public CopyContext(int method, int selectionType) {
		this.method = method;
		this.selectionType = selectionType;
	}

	public void put(int key, Object value) {
		values.put(key, value);
	}

	public Object get(int key) {
		return values.get(key);
	}

	public int getMethod() {
		return method;
	}

	public int getSelectionType() {
		return selectionType;
	}
}
