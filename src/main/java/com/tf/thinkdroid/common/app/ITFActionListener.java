package com.tf.thinkdroid.common.app;

/**
 * Listener told by a TFAction after its doIt has changed a value.
 */
public interface ITFActionListener {

	public void actionPerformed(ActionStateEvent event);
}
