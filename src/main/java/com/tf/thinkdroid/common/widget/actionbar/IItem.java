package com.tf.thinkdroid.common.widget.actionbar;

import java.util.Set;

/**
 * An action bar, options menu or popup item: a bag of named properties.
 */
public interface IItem {

	/** Returns the Integer property as int, 0 when it is missing. */
	public int getIntegerProperty(String property);

	public Set<String> getKeys();

	public Object getProperty(String property);

	public void setProperty(String property, Object value);
}
