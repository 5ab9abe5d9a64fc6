package com.tf.common.openxml;

import com.tf.common.util.algo.ArrayStack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles one element of an Open XML part. A handler keeps the local names of the open elements
 * in a tag context (outermost first); while start and end run, the element itself is not on it,
 * so the top of the context is the element's parent. An action made with a parent list handles
 * its element only under one of those parents.
 */
public abstract class TagAction {

	private final String[] parents;

	public TagAction() {
		this(null);
	}

	public TagAction(String[] parents) {
		this.parents = parents;
	}

	/** True when this action handles its element under the given parent. */
	public boolean isParent(String parent) {
		if (parents == null) {
			return true;
		}
		for (String p : parents) {
			if (p.equals(parent)) {
				return true;
			}
		}
		return false;
	}

	public void start(String localName, Attributes atts) throws SAXException {
	}

	public void end(String localName) throws SAXException {
	}

	public String getNearestParent(ArrayStack<String> tagContext) {
		return tagContext.isEmpty() ? "" : tagContext.peek();
	}

	public String getNearestGrandParent(ArrayStack<String> tagContext) {
		return tagContext.size() < 2 ? "" : tagContext.get(tagContext.size() - 2);
	}
}
