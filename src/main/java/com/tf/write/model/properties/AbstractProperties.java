package com.tf.write.model.properties;

import java.util.HashMap;

/**
 * A set of properties by key: only the properties that are set are held, the others come from
 * styles and defaults.
 */
public abstract class AbstractProperties implements Cloneable {

	private HashMap<Integer, Object> values = new HashMap<Integer, Object>();

	public boolean containsKey(int key) {
		return values.containsKey(key);
	}

	public Object get(int key) {
		return values.get(key);
	}

	public void put(int key, Object value) {
		values.put(key, value);
	}

	public void remove(int key) {
		values.remove(key);
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

	public java.util.Set<Integer> keySet() {
		return values.keySet();
	}

	protected boolean getBoolean(int key, boolean def) {
		Object v = values.get(key);
		return v == null ? def : ((Boolean) v).booleanValue();
	}

	protected int getInt(int key, int def) {
		Object v = values.get(key);
		return v == null ? def : ((Integer) v).intValue();
	}

	/** Sets each property of other here, keeping those that other lacks. */
	public void putAll(AbstractProperties other) {
		values.putAll(other.values);
	}

	@SuppressWarnings("unchecked")
	protected AbstractProperties copy() {
		try {
			AbstractProperties p = (AbstractProperties) super.clone();
			p.values = (HashMap<Integer, Object>) values.clone();
			return p;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
