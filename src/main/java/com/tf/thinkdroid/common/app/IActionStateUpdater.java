package com.tf.thinkdroid.common.app;

import com.tf.thinkdroid.common.widget.IActionbarManager;

/**
 * Brings the action bar items up to date after an action ran. Each method returns true when it
 * changed an item, so the bar must be invalidated.
 */
public interface IActionStateUpdater {

	/** Called for events that carry an action type. */
	public boolean updateActionTypeState(IActionbarManager actionbarManager, ActionStateEvent event);

	/** Called for events without an action type, by action id. */
	public boolean updateActionState(IActionbarManager actionbarManager, ActionStateEvent event);
}
