package com.tf.common.util;

import java.util.Properties;

/**
 * Key/value settings such as the user profile.
 */
public class TFProperties extends Properties {

	private static final long serialVersionUID = 1L;

	public TFProperties() {
		super();
	}
}
