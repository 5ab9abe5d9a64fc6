package com.tf.thinkdroid.show.event;

import java.util.EventObject;

/**
 * Event for state change.
 */
public final class StateChangeEvent <T> extends EventObject {

	/** Serial version UID */
	private static final long serialVersionUID = 1L;

	/** Old state */
	private final T oldState;

	/** New state */
	private final T newState;

	/** Additional data attached to this event */
	private final T value;

	/** Check whether this event is transient or not */
	private boolean transition = true;

	/**
	 * value is null, and transition keeps its default of true.
	 */
	public StateChangeEvent(Object source, T oldState, T newState) {
		super(source);
		this.oldState = oldState;
		this.newState = newState;
		this.value = null;
	}

	/**
	 * Constructor
	 */
	public StateChangeEvent(Object source, T oldState, T newState, T value) {
		super(source);
		this.oldState = oldState;
		this.newState = newState;
		this.value = value;
	}

	/**
	 * isTransient is stored as transition, and value is null.
	 */
	public StateChangeEvent(Object source, T oldState, T newState, boolean isTransient) {
		super(source);
		this.oldState = oldState;
		this.newState = newState;
		this.transition = isTransient;
		this.value = null;
	}

	/**
	 * @return new state
	 */
	public final T getNewState() {
		return newState;
	}

	/**
	 * @return old state
	 */
	public final T getOldState() {
		return oldState;
	}

	/**
	 * @return additional data
	 */
	public final T getValue() {
		return value;
	}

	/**
	 * @return transient
	 */
	public final boolean isTransition() {
		return transition;
	}

	@Override
	public final String toString() {
		// Output looks like "StateChangeEvent[source=S|old=A|new:B|value:null|transition:true]"
		// (with the full class name). Old uses "=", and the other parts use ":".
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getName());
		sb.append("[");
		sb.append("source=");
		sb.append(source);
		sb.append("|old=");
		sb.append(oldState);
		sb.append("|new:");
		sb.append(newState);
		sb.append("|value:");
		sb.append(value);
		sb.append("|transition:");
		sb.append(transition);
		sb.append("]");
		return sb.toString();
	}
}
