package com.tf.write.constant;

/**
 * PAPER_NAME and CODE_INDEX_VALUE run parallel with 16 entries each. PAPER_SIZE has 15 rows and
 * none for "Custom Size", so index 15 needs a bounds check before a PAPER_SIZE lookup. Sizes are
 * in 1440ths of an inch; Letter is 8.5 * 1440 = 12240 by 11 * 1440 = 15840.
 */
public interface IPaperValue {
	
	// Paper Names
	public static final String[] PAPER_NAME =
	{ "Letter",
		"Legal",
		"Executive",
		"A3",
		"A4",
		"A5",
		"B4 (JIS)",
		"B5 (JIS)",
		"Envelope #10",
		"Envelope DL",
		"Envelope C5",
		"Envelope B5",
		"Envelope Monarch",
		"Executive (JIS)",
		"16K",
		"Custom Size" };
	public static final String ORIENT_NAME[] = 
		{ "portrait", "landscape" };
	// Default Paper Size
	public static final int[][] PAPER_SIZE =
	{
		/* Letter */{ 12240, 15840 }, // 8.5" x 11"
		/* Legal */{ 12242, 20163 }, // 8.5" x 14"
		/* Executive */{ 10438, 15122 }, // 7 1/4" x 10 1/2"
		/* A3 */{ 16840, 23814 }, // 297mm x 420mm
		/* A4 */{ 11906, 16838 }, // 210mm x 297mm
		/* A5 */{ 8392, 11907 }, // 148mm x 210mm
		/* B4 (JIS) */{ 14572, 20638 }, // 257mm x 364mm
		/* B5 (JIS) */{ 10319, 14572 }, // 182mm x 257mm
		/* Envelope #10 */{ 5942, 13682 }, // 41/8" x 91/2"
		/* Envelope DL */{ 6237, 12474 }, // 110mm x 220mm
		/* Envelope C5 */{ 9185, 12984 }, // 162mm x 229mm
		/* Envelope B5 */{ 9979, 14175 }, // 176mm x 250mm
		/* Envelope Monarch */{ 5579, 10801 }, // 37/8" x 71/2"
		/* Executive (JIS) */{ 12242, 18705 }, // 216mm x 330mm
		/* 16K */{ 11159, 15479 }, // 197mm x 273mm
	};
	/**
	 * Parallel to PAPER_NAME. A4 at index 4 maps to 9, and Custom Size maps to 32767.
	 */
	public static final int[] CODE_INDEX_VALUE =
	{
		1, 5, 7, 8, 9, 11, 12, 13,
		20, 27, 28, 34, 37, 122, 123,
		/* Custom Size */32767,
};
}
