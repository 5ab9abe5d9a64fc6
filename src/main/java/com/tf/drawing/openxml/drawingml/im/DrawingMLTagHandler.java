package com.tf.drawing.openxml.drawingml.im;

import org.xml.sax.Attributes;

/**
 * Reads one element into a model object. start gets the element's attributes; each child element
 * is given the handler that getNewHandler returns (null skips the child and all inside it); when a
 * child's handler has ended, this handler hears of it through notifyElementEnd with the child's
 * name. DrawingMLSAXHandler drives a tree of handlers from SAX events.
 */
public abstract class DrawingMLTagHandler<T> {

	protected T object;
	protected final DrawingMLImportContext context;
	protected DrawingMLTagHandler parent;

	public DrawingMLTagHandler(DrawingMLImportContext context) {
		this.context = context;
	}

	public void start(String name, Attributes attributes) {
	}

	/** Called when this handler's element ends: the parent hears of it. */
	public void end(String name) {
		if (parent != null) {
			parent.notifyElementEnd(name, this);
		}
	}

	public void notifyElementEnd(String name, DrawingMLTagHandler tagHandler) {
	}

	public DrawingMLTagHandler getNewHandler(String name) {
		return null;
	}

	public Object getObject() {
		return object;
	}

	public void setParent(DrawingMLTagHandler parent) {
		this.parent = parent;
	}

	/** xsd:boolean: "true" or "1" is true, anything else false. */
	protected boolean stringToBoolean(String s) {
		return "true".equals(s) || "1".equals(s);
	}
}
