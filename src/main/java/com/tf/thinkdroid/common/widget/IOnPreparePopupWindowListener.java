package com.tf.thinkdroid.common.widget;

/**
 * Told before a popup window of the sub menu container opens.
 */
public interface IOnPreparePopupWindowListener {

	public boolean onPreparePopupWindow();
}
