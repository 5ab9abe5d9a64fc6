package com.tf.write.model.properties;

import java.util.HashMap;
import java.util.Map;

/**
 * A list (w:num): the definition it uses and its level overrides.
 */
public class ListInstance {

	private final int id;
	private int abstractNumId;
	private final Map<Integer, LvlOverride> overrides = new HashMap<Integer, LvlOverride>();

	public ListInstance(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public int getAbstractNumId() {
		return abstractNumId;
	}

	public void setAbstractNumId(int id) {
		abstractNumId = id;
	}

	public void addLvlOverride(int ilvl, LvlOverride override) {
		overrides.put(ilvl, override);
	}

	public LvlOverride getLvlOverride(int ilvl) {
		return overrides.get(ilvl);
	}
}
