package com.tf.thinkdroid.common.widget;

/**
 * Container of the popup sub menus of the action bar.
 */
public interface ISubMenuContainer {

	/** Returns the id of the sub menu currently shown. */
	public int getCurrentSubmenuId();

	public void setSubmenuClosable(boolean closable);

	public void closeCurrentSubmenu();
}
