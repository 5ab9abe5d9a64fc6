package com.tf.thinkdroid.calc.edit.ccp;

/**
 * The options of a special paste: what to paste (PASTE_COLUMN_WIDTHS pastes the widths only),
 * how to combine, whether blanks are skipped and whether rows and columns swap.
 */
public final class PasteSpecial {

	public static final int PASTE_COLUMN_WIDTHS = 8;

	public int pasteOption;
	public int operateOption;
	public boolean skipBlanks;
	public boolean transpose;
}
