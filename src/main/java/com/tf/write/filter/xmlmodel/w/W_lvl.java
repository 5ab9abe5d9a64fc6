package com.tf.write.filter.xmlmodel.w;

/**
 * Values of a list level (w:lvl) of the WordprocessingML model.
 */
public class W_lvl {

	/** A level's template code as written in the file: eight hex digits. */
	public static String toTPLC(int tplc) {
		return String.format("%08X", tplc);
	}
}
