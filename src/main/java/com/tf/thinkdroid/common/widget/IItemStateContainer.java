package com.tf.thinkdroid.common.widget;

/**
 * Holds the selected and enabled state of items by id.
 */
public interface IItemStateContainer {

	/** Sets the selected value of an item: a Boolean for checkable items, else the item's value. */
	public void setSelected(int id, Object value);

	public void setEnabled(int id, boolean enabled);

	/** Re-applies the stored item states to the views. */
	public void shuffle();
}
