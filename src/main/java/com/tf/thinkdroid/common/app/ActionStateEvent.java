package com.tf.thinkdroid.common.app;

/**
 * Immutable action state event. A non-null actionType selects the type-based update in
 * actionPerformed.
 */
public final class ActionStateEvent {
	public final int actionID;
	/** it is null if you do not need the param. */
	public final String actionType;
	private final Object oldValue;
	public final Object newValue;
	
	public ActionStateEvent(int actionID, String actionType, Object oldValue, Object newValue) {
		this.actionID = actionID;
		this.actionType = actionType;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

}
