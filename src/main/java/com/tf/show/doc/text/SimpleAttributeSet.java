package com.tf.show.doc.text;

import java.util.LinkedHashMap;
import java.util.Map;

/** An attribute set kept in a map, with an optional resolve parent. */
public class SimpleAttributeSet implements MutableAttributeSet {

	final LinkedHashMap<Object, Object> attributes = new LinkedHashMap<Object, Object>();

	private AttributeSet parent;

	public SimpleAttributeSet() {
	}

	/** A copy of the attributes that the set itself defines, with the same resolve parent. */
	public SimpleAttributeSet(AttributeSet source) {
		if (source instanceof SimpleAttributeSet) {
			attributes.putAll(((SimpleAttributeSet) source).attributes);
		}
		if (source != null) {
			parent = source.getResolveParent();
		}
	}

	public Object getAttribute(Object name) {
		Object value = attributes.get(name);
		if (value == null && parent != null) {
			value = parent.getAttribute(name);
		}
		return value;
	}

	public boolean isDefined(Object name) {
		return attributes.containsKey(name);
	}

	public AttributeSet getResolveParent() {
		return parent;
	}

	public void setResolveParent(AttributeSet parent) {
		this.parent = parent;
	}

	public void addAttribute(Object name, Object value) {
		attributes.put(name, value);
	}

	public void removeAttribute(Object name) {
		attributes.remove(name);
	}

	/** Adds each attribute that the other set itself defines. */
	public void addAttributes(AttributeSet other) {
		if (other instanceof SimpleAttributeSet) {
			attributes.putAll(((SimpleAttributeSet) other).attributes);
		}
	}

	Map<Object, Object> map() {
		return attributes;
	}

	@Override
	public String toString() {
		return attributes.toString();
	}
}
