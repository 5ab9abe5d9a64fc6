/*
 * Anchor names indexed by code, from 0 "column" to 3 "page".
 */
package com.tf.write.constant;

public interface IAnchor {
	
	String[] ANCHOR_NAME = { "column", "text", "margin", "page" };

}
