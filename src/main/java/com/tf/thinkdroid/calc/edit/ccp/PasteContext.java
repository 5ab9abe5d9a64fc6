package com.tf.thinkdroid.calc.edit.ccp;

import java.util.HashMap;

/**
 * Where a paste goes: "book", "sheet", "ranges" (CVRange[]), and the options "pasteSpecial"
 * (PasteSpecial), "mergePaste" and "exceptShapes"; an undo pastes a snapshot back.
 */
public final class PasteContext {

	private final boolean cut;
	private final HashMap<String, Object> values = new HashMap<String, Object>();
	private boolean undo;

	/** cut: whether the cells were cut rather than copied (the editor copies). */
	public PasteContext(boolean cut) {
		this.cut = cut;
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}

	public Object get(String key) {
		return values.get(key);
	}

	public void setUndo(boolean undo) {
		this.undo = undo;
	}

	public boolean isUndo() {
		return undo;
	}
}
