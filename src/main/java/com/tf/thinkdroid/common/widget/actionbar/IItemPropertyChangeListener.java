package com.tf.thinkdroid.common.widget.actionbar;

/**
 * The listener interface for receiving IItem PropertyChange events.
 *
 */
public interface IItemPropertyChangeListener {

	/**
	 * Property change.
	 *
	 * @param parent the parent id of the item which is made change.
	 * @param item the item id of the item which is made change.
	 * @param property the property has been modified
	 * @param value the new value of the property
	 */
	public void propertyChange(int parent, int item, String property, Object value);

}
