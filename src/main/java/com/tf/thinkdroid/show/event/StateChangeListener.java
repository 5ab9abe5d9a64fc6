package com.tf.thinkdroid.show.event;

import java.util.EventListener;

/**
 * A {@link EventListener} for {@link StateChangeEvent}.
 */
public interface StateChangeListener<T> extends EventListener {

	/**
	 * Invoked when state change happened.
	 */
	public void stateChanged(StateChangeEvent<T> e);
}
