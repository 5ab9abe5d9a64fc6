package com.tf.show.doc.anim;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An element of the slide show parts that the model keeps as read (p:timing, p:transition): its
 * local name, attributes and child elements.
 */
public class DocElement implements Cloneable {

	private final String name;

	private LinkedHashMap<String, String> attributes = new LinkedHashMap<String, String>();

	private ArrayList<DocElement> children = new ArrayList<DocElement>();

	public DocElement(String name) {
		this.name = name;
	}

	/** The element of that name: timing and transition parts get their own classes. */
	public static DocElement create(String name) {
		if ("spTgt".equals(name)) {
			return new CTTLShapeTargetElement(name);
		} else if ("bldP".equals(name)) {
			return new CTTLBuildParagraph(name);
		} else if ("tnLst".equals(name)) {
			return new CTTimeNodeList(name);
		} else if ("bldLst".equals(name)) {
			return new CTBuildList(name);
		} else if ("sndAc".equals(name)) {
			return new CTTransitionSoundAction(name);
		} else if ("timing".equals(name)) {
			return new CTSlideTiming(name);
		} else if ("transition".equals(name)) {
			return new CTSlideTransition(name);
		}
		return new DocElement(name);
	}

	public String getName() {
		return name;
	}

	public String getAttribute(String key) {
		return attributes.get(key);
	}

	/** Sets the attribute; null removes it. */
	public void setAttribute(String key, String value) {
		if (value == null) {
			attributes.remove(key);
		} else {
			attributes.put(key, value);
		}
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public List<DocElement> getChildNodes() {
		return children;
	}

	public void appendChildNode(DocElement e) {
		children.add(e);
	}

	public void removeChildNode(DocElement e) {
		children.remove(e);
	}

	/** The first child of that name, or null. */
	public DocElement getChild(String childName) {
		for (DocElement e : children) {
			if (e.name.equals(childName)) {
				return e;
			}
		}
		return null;
	}

	/** Puts the child in place of the first child of its name, or at the end. */
	protected void setChild(String childName, DocElement child) {
		DocElement old = getChild(childName);
		int index = old != null ? children.indexOf(old) : children.size();
		if (old != null) {
			children.remove(index);
		}
		if (child != null) {
			children.add(index, child);
		}
	}

	protected Long getLong(String key) {
		String v = attributes.get(key);
		return v != null ? Long.valueOf(v) : null;
	}

	/** A deep copy: attributes and children are copied too. */
	@Override
	public Object clone() {
		try {
			DocElement copy = (DocElement) super.clone();
			copy.attributes = new LinkedHashMap<String, String>(attributes);
			copy.children = new ArrayList<DocElement>();
			for (DocElement e : children) {
				copy.children.add((DocElement) e.clone());
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
}
