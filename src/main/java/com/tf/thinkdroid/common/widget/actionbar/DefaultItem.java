/*
 * Stores an item's attributes in a map keyed by property name. The constructor seeds the "id" and
 * "type" entries, and any other property is added or replaced through setProperty.
 */
package com.tf.thinkdroid.common.widget.actionbar;

import java.util.HashMap;
import java.util.Set;

/**
 * Default implementation of a IItem
 * 
 *
 */
public final class DefaultItem implements IItem {
	protected HashMap<String, Object> properties = new HashMap<String, Object>();
	
	public DefaultItem(int id, int type) {
		properties.put("id", new Integer(id));
		properties.put("type", new Integer(type));
	}
	
	/*
	 * @see IItem#getIntegerProperty(String)
	 */
	public final int getIntegerProperty(String property) {
		// Assumes the stored value is an Integer; a missing key gives 0.
		Integer value = (Integer) properties.get(property);
		if (value == null) {
			return 0;
		} else {
			return value.intValue();
		}
	}

	/*
	 * @see IItem#getKeys()
	 */
	public final Set<String> getKeys() {
		// Returns the map's live key view, not a copy.
		return properties.keySet();
	}
	
	/*
	 * @see IItem#getProperty(String)
	 */
	public final Object getProperty(String property) {
		return properties.get(property);
	}
	
	/*
	 * @see IItem#setProperty(String, Object)
	 */
	public final void setProperty(String property, Object value) {
		properties.put(property, value);
	}
}
