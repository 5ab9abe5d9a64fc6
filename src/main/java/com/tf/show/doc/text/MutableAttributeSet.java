package com.tf.show.doc.text;

/** An attribute set that can be changed. */
public interface MutableAttributeSet extends AttributeSet {

	void addAttribute(Object name, Object value);

	void removeAttribute(Object name);

	void setResolveParent(AttributeSet parent);
}
