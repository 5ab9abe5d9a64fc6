package com.tf.write.model.properties;

import com.tf.write.model.Document;
import com.tf.write.model.Story;

/**
 * Works out a paragraph's effective formatting: document defaults, then its style (or the default
 * paragraph style) after the styles it is based on, then its own properties.
 */
public final class ParagraphPropertiesResolver {

	private ParagraphPropertiesResolver() {
	}

	/** The effective paragraph properties (a new object). */
	public static ParagraphProperties resolve(Document doc, Story.Element para) {
		ParagraphProperties result = doc.getDefaultParagraphProperties().clone();
		ParagraphProperties own = para.attr >= 0 ? doc.getParagraphProperties(para) : null;
		Style style = own != null && own.getStyle() != null ? doc.getStyle(own.getStyle()) : doc.getDefaultStyle("paragraph");
		if (style != null) {
			applyStyle(doc, style, result, 0);
		}
		if (own != null) {
			result.putAll(own);
		}
		return result;
	}

	private static void applyStyle(Document doc, Style style, ParagraphProperties result, int depth) {
		Style base = doc.getStyle(style.getBasedOn());
		// a style chain longer than this is a loop
		if (base != null && depth < 32) {
			applyStyle(doc, base, result, depth + 1);
		}
		result.putAll(style.getParagraphProperties());
	}
}
