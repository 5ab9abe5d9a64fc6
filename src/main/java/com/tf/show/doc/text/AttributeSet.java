package com.tf.show.doc.text;

/**
 * A set of text attributes. An attribute this set does not define is looked up in its resolve
 * parent (a style), and so on up the chain.
 */
public interface AttributeSet {

	/** The value of the attribute here or in the resolve parents; null when none defines it. */
	Object getAttribute(Object name);

	/** Whether this set itself (not a parent) defines the attribute. */
	boolean isDefined(Object name);

	AttributeSet getResolveParent();
}
