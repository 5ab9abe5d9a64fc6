package com.tf.io.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes an XML document element by element. Namespaces are given by URI; each URI writes under
 * the prefix set for it, and the prefixes are declared on the root element.
 */
public class SimpleXmlSerializer {

	public static final String XML_NS = "http://www.w3.org/XML/1998/namespace";

	private final Writer out;
	private final Map<String, String> prefixes = new LinkedHashMap<String, String>();
	private final List<String> open = new ArrayList<String>();
	private boolean inStartTag;
	private boolean rootWritten;

	public SimpleXmlSerializer(OutputStream out) throws IOException {
		this.out = new OutputStreamWriter(out, "UTF-8");
	}

	/** Writes the elements and attributes of namespace ns under prefix. */
	public void setPrefix(String prefix, String ns) {
		prefixes.put(ns, prefix);
	}

	public void startDocument() throws IOException {
		out.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\r\n");
	}

	public void writeStartElement(String ns, String localName) throws IOException {
		closeStartTag();
		String name = qName(ns, localName);
		out.write('<');
		out.write(name);
		if (!rootWritten) {
			rootWritten = true;
			for (Map.Entry<String, String> e : prefixes.entrySet()) {
				out.write(e.getValue().length() == 0 ? " xmlns" : " xmlns:" + e.getValue());
				out.write("=\"");
				escape(e.getKey(), true);
				out.write('"');
			}
		}
		open.add(name);
		inStartTag = true;
	}

	public void writeAttribute(String ns, String localName, String value) throws IOException {
		if (!inStartTag) {
			throw new IllegalStateException("attribute " + localName + " outside a start tag");
		}
		out.write(' ');
		out.write(ns == null || ns.length() == 0 ? localName : XML_NS.equals(ns) ? "xml:" + localName : qName(ns, localName));
		out.write("=\"");
		escape(value == null ? "" : value, true);
		out.write('"');
	}

	public void writeText(String text) throws IOException {
		closeStartTag();
		escape(text, false);
	}

	/** Writes well-formed XML as it is, as content of the open element. */
	public void writeRaw(String xml) throws IOException {
		closeStartTag();
		out.write(xml);
	}

	public void writeEndElement() throws IOException {
		String name = open.remove(open.size() - 1);
		if (inStartTag) {
			out.write("/>");
			inStartTag = false;
		} else {
			out.write("</");
			out.write(name);
			out.write('>');
		}
	}

	/** Closes the elements still open and flushes the output. */
	public void endDocument() throws IOException {
		while (!open.isEmpty()) {
			writeEndElement();
		}
		out.flush();
	}

	private String qName(String ns, String localName) {
		String prefix = prefixes.get(ns);
		if (prefix == null) {
			throw new IllegalArgumentException("no prefix for " + ns);
		}
		return prefix.length() == 0 ? localName : prefix + ":" + localName;
	}

	private void closeStartTag() throws IOException {
		if (inStartTag) {
			out.write('>');
			inStartTag = false;
		}
	}

	private void escape(String s, boolean attribute) throws IOException {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '<':
				out.write("&lt;");
				break;
			case '>':
				out.write("&gt;");
				break;
			case '&':
				out.write("&amp;");
				break;
			case '"':
				out.write(attribute ? "&quot;" : "\"");
				break;
			default:
				// characters that XML 1.0 does not allow are left out
				if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') {
					out.write(c);
				}
			}
		}
	}
}
