package com.tf.thinkdroid.common.widget;

/**
 * Told before the options menu of the action bar manager is shown.
 */
public interface OnPrepareOptionsMenuListener {

	public boolean onPrepareOptionsMenu(IActionbarManager actionbarManager);
}
