package com.tf.common.util;

import org.w3c.dom.Node;

/**
 * DOM helpers that DOM level 2 lacks.
 */
public final class DomLevel2Utils {

	private DomLevel2Utils() {
	}

	/**
	 * The text of a node and its descendants, like DOM level 3 Node.getTextContent().
	 */
	public static String getTextContent(Node node) {
		if (node == null) {
			return null;
		}
		switch (node.getNodeType()) {
		case Node.TEXT_NODE:
		case Node.CDATA_SECTION_NODE:
		case Node.COMMENT_NODE:
		case Node.PROCESSING_INSTRUCTION_NODE:
		case Node.ATTRIBUTE_NODE:
			return node.getNodeValue();
		default:
			StringBuilder sb = new StringBuilder();
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				short type = child.getNodeType();
				if (type != Node.COMMENT_NODE && type != Node.PROCESSING_INSTRUCTION_NODE) {
					sb.append(getTextContent(child));
				}
			}
			return sb.toString();
		}
	}
}
