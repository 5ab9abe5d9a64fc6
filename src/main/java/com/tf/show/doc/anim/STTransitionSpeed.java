package com.tf.show.doc.anim;

/** The speed of a slide transition (ST_TransitionSpeed). */
public enum STTransitionSpeed {

	SLOW("slow"), MEDIUM("med"), FAST("fast");

	private final String value;

	private STTransitionSpeed(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}

	/** The speed of that attribute value, or null for none. */
	public static STTransitionSpeed fromValue(String v) {
		for (STTransitionSpeed s : values()) {
			if (s.value.equals(v)) {
				return s;
			}
		}
		return null;
	}
}
