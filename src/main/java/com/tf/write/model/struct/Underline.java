package com.tf.write.model.struct;

/**
 * A run's underline: its type (index into IUnderLineValue.UNDERLINE_NAME, 0 none) and colour.
 */
public class Underline {

	public int type;
	public AutoableColor color;
}
