/*
 * Base for write-viewer actions. It narrows the activity to WriteActivity and holds a selected
 * object and a selected flag that callers set. Menu and action-bar enablement both come from one
 * check that loading has finished and that the root view and the document exist.
 */
package com.tf.thinkdroid.write;

import android.view.MenuItem;

import com.tf.thinkdroid.common.app.TFAction;

public abstract class WriteAction extends TFAction {
	public static int ACTION_CATEGORY_ACTIONBAR = 0x00001111;
	
	public WriteAction(WriteActivity activity, int actionId) {
		super(activity, actionId);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public WriteActivity getActivity() {
		return (WriteActivity)super.getActivity();
	}
	
	public Object getSelectedObject() {
		return object;
	}
	
	/**
	 * @return true, if the action can be executed now
	 */
	public boolean isEnabled() {
		// Menu items and toolbar entries both rely on this result, so changing it affects both.
		WriteActivity activity = this.getActivity();
		return activity != null 
				&& activity.isLoadCompleted()
				&& activity.getRootView() != null 
				&& activity.getDocument() != null;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	
	/**
	 * Disables the menu item if the action cannot be executed.
	 */
	@Override
	public void onPrepareMenuItem(MenuItem item) {
		item.setEnabled(isEnabled());
	}
	
	/**
	 * enabled/disabled toolbar items. 
	 */
	public void onPrepareToolbarItem() {
		onPrepareToolbarItem(isEnabled());
	}
	
	public void onPrepareToolbarItem(boolean enabled) {
		// Enablement is keyed by this action's id in the activity's action bar manager.
		getActivity().getActionbarManager().setEnabled(getActionID(), enabled);
	}
	
	protected Object object;
	protected boolean isSelected;
	
	public void setSelected(boolean selected) {
		isSelected = selected;
	}
	
	public void setSelectedObject(Object obj) {
		object = obj;
	}
	
}
