package com.tf.write.model.properties;

import com.tf.write.model.Document;
import com.tf.write.model.Story;
import com.tf.write.model.struct.AutoableColor;

/**
 * Works out a run's effective formatting: document defaults, then the paragraph's style (or the
 * default paragraph style), then the run's character style, then the run's own properties; a
 * style's based-on styles come before it.
 */
public final class RunPropertiesResolver {

	/** Word's size when nothing gives one: 10 pt. */
	public static final int DEFAULT_SIZE = 20;

	private RunPropertiesResolver() {
	}

	/** The effective run properties of the run (a new object); the defaults alone for a null run. */
	public static RunProperties resolve(Document doc, Story.Element run) {
		RunProperties result = doc.getDefaultRunProperties().clone();
		Story.Element para = run == null ? null : run.getParent();
		String paraStyle = null;
		if (para != null && para.attr >= 0) {
			paraStyle = doc.getParagraphProperties(para).getStyle();
		}
		Style ps = paraStyle != null ? doc.getStyle(paraStyle) : doc.getDefaultStyle("paragraph");
		if (ps != null) {
			applyStyle(doc, ps, result, 0);
		}
		if (run != null && run.attr >= 0) {
			RunProperties own = doc.getRunProperties(run);
			Style cs = doc.getStyle(own.getStyle());
			if (cs != null) {
				applyStyle(doc, cs, result, 0);
			}
			result.putAll(own);
		}
		return result;
	}

	private static void applyStyle(Document doc, Style style, RunProperties result, int depth) {
		Style base = doc.getStyle(style.getBasedOn());
		// a style chain longer than this is a loop
		if (base != null && depth < 32) {
			applyStyle(doc, base, result, depth + 1);
		}
		result.putAll(style.getRunProperties());
	}

	/** The run's effective size in half points. */
	public static int getSize(Story.Element run) {
		if (run == null) {
			return DEFAULT_SIZE;
		}
		return resolve(run.story.getDocument(), run).getSize(DEFAULT_SIZE);
	}

	/** The colour as an opaque ARGB value; automatic or no colour is black. */
	public static int getColor(RunProperties props) {
		AutoableColor c = props == null ? null : props.getColor(false);
		if (c == null || c.isAuto()) {
			return 0xFF000000;
		}
		return c.getRGB() | 0xFF000000;
	}
}
