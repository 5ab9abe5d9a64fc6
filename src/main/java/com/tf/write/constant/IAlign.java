/*
 * Alignment name lists indexed by code; "center" is index 1 horizontally but 2 vertically.
 */
package com.tf.write.constant;

public interface IAlign {
	
	String[] X_ALIGN_NAME = { "left", "center", "right", "inside" , "outside"};
	
	String[] Y_ALIGN_NAME = { "inline", "top", "center", "bottom", "inside","outside"};
}
