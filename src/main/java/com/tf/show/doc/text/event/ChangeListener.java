package com.tf.show.doc.text.event;

/** Told when a style context changes (a style is added). */
public interface ChangeListener {

	void stateChanged(Object source);
}
