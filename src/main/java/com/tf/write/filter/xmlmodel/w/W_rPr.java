package com.tf.write.filter.xmlmodel.w;

/**
 * Values of the run properties (w:rPr) of the WordprocessingML model.
 */
public class W_rPr {

	/** Highlight colour names by ST_HighlightColor code (0 none). */
	public static final String[] HIGHLIGHT_NAMES = { "none", "black", "blue", "cyan", "green", "magenta", "red",
			"yellow", "white", "darkBlue", "darkCyan", "darkGreen", "darkMagenta", "darkRed", "darkYellow",
			"darkGray", "lightGray" };
}
