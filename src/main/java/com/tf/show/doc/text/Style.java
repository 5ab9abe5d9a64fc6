package com.tf.show.doc.text;

/** A named attribute set of a style context. */
public interface Style extends MutableAttributeSet {

	String getName();
}
