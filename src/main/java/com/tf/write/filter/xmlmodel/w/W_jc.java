package com.tf.write.filter.xmlmodel.w;

/**
 * An alignment (w:jc) by its name ("left", "center", "right", "both" ...).
 */
public class W_jc {

	public final String val;

	public W_jc(String val) {
		this.val = val;
	}
}
