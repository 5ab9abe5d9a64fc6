package com.tf.drawing.openxml.drawingml.im;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Drives trees of tag handlers from SAX events. A root handler takes the first element of its
 * local name (found at any depth outside the other roots); each element inside it goes to the
 * handler that its parent's handler gives for it. Needs a namespace-aware parser.
 */
public class DrawingMLSAXHandler extends DefaultHandler {

	private final HashMap<String, DrawingMLTagHandler> roots = new HashMap<String, DrawingMLTagHandler>();
	/** The handlers of the open elements inside a root; null for a skipped element. */
	private final ArrayList<DrawingMLTagHandler> stack = new ArrayList<DrawingMLTagHandler>();

	public void addRoot(String name, DrawingMLTagHandler handler) {
		roots.put(name, handler);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		DrawingMLTagHandler handler = null;
		if (stack.isEmpty()) {
			handler = roots.remove(localName);
			if (handler == null) {
				return;
			}
		} else {
			DrawingMLTagHandler parent = stack.get(stack.size() - 1);
			if (parent != null) {
				handler = parent.getNewHandler(localName);
			}
		}
		if (handler != null) {
			handler.start(localName, attributes);
		}
		stack.add(handler);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (stack.isEmpty()) {
			return;
		}
		DrawingMLTagHandler handler = stack.remove(stack.size() - 1);
		if (handler != null) {
			handler.end(localName);
		}
	}
}
