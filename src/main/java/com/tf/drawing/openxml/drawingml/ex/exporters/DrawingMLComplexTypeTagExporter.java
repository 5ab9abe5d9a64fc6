package com.tf.drawing.openxml.drawingml.ex.exporters;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes one element of a complex type: the start tag with the attributes that
 * exportAttributes gives, then the children that exportElements writes and the end tag. An
 * element made empty (the four-argument constructor with true) is closed in its start tag. A null
 * object writes nothing, so optional children need no check by the caller.
 */
public abstract class DrawingMLComplexTypeTagExporter<T> {

	protected final String tagName;
	protected T object;
	protected final String namespace;
	protected final boolean empty;

	public DrawingMLComplexTypeTagExporter(String tagName, T object, String namespace) {
		this(tagName, object, namespace, false);
	}

	public DrawingMLComplexTypeTagExporter(String tagName, T object, String namespace, boolean empty) {
		this.tagName = tagName;
		this.object = object;
		this.namespace = namespace;
		this.empty = empty;
	}

	public String getNamespace() {
		return namespace;
	}

	/** The qualified name of this element: the namespace prefix (if any) and the tag name. */
	protected String getQName() {
		return namespace == null || namespace.length() == 0 ? tagName : namespace + ":" + tagName;
	}

	public void export(Writer writer) {
		if (object == null) {
			return;
		}
		write(writer, "<" + getQName());
		exportAttributes(writer);
		if (empty) {
			write(writer, "/>");
			return;
		}
		write(writer, ">");
		exportElements(writer);
		write(writer, "</" + getQName() + ">");
	}

	protected void exportAttributes(Writer writer) {
	}

	protected void exportElements(Writer writer) {
	}

	/** Writes name="value"; a null value writes nothing. */
	protected void exportAttribute(Writer writer, String name, Object value) {
		if (value == null) {
			return;
		}
		write(writer, " " + name + "=\"" + escape(String.valueOf(value)) + "\"");
	}

	protected static void write(Writer writer, String s) {
		try {
			writer.write(s);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The text with &, <, > and " written as XML entities (for attribute values and text). */
	public static String escape(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': b.append("&amp;"); break;
			case '<': b.append("&lt;"); break;
			case '>': b.append("&gt;"); break;
			case '"': b.append("&quot;"); break;
			default: b.append(c);
			}
		}
		return b.toString();
	}
}
