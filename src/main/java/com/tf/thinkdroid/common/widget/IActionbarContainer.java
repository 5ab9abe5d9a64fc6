package com.tf.thinkdroid.common.widget;

/**
 * Something that hosts an action bar and its manager (an activity or a dialog).
 */
public interface IActionbarContainer {

	public Object getActionbarContainer();

	public IActionbarManager getActionbarManager();

	public void setActionbarManager(IActionbarManager actionbarManager);
}
