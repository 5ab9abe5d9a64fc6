/*
 * Declares a listener type with no methods.
 */
package com.tf.thinkdroid.calc.edit.view;

public interface OnSizeChangeListener {
}
