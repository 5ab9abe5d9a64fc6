package com.tf.write.model.struct;

/**
 * Characters that a line may not end after (or begin before), for one language.
 */
public class NoLineBreaks {

	public static final int NO_LINE_BREAKS_AFTER = 0;
	public static final int NO_LINE_BREAKS_BEFORE = 1;

	private final int kind;
	private final String chars;
	private final String lang;

	public NoLineBreaks(int kind, String chars, String lang) {
		this.kind = kind;
		this.chars = chars;
		this.lang = lang;
	}

	public int getKind() {
		return kind;
	}
}
