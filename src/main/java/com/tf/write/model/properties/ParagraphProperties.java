package com.tf.write.model.properties;

import com.tf.write.model.struct.ParaBorder;

/**
 * The formatting of a paragraph. Lengths are in twips; alignment is ST_Jc's code (0 left,
 * 1 center, 2 right, 3 both).
 */
public class ParagraphProperties extends AbstractProperties {

	public static final int STYLE = 1;
	public static final int JC = 2;
	public static final int IND_LEFT = 3;
	public static final int IND_RIGHT = 4;
	public static final int IND_FIRST_LINE = 5;
	public static final int IND_HANGING = 6;
	public static final int SPACING_BEFORE = 7;
	public static final int SPACING_AFTER = 8;
	public static final int SPACING_LINE = 9;
	public static final int SPACING_LINE_RULE = 10;
	public static final int LIST = 11;
	public static final int BORDER = 12;
	public static final int MIRROR_INDENTS = 13;
	public static final int WIDOW_CONTROL = 14;
	public static final int WORD_WRAP = 15;
	/** The run properties (pool index) of the paragraph mark. */
	public static final int MARK_RUN = 16;

	@Override
	public ParagraphProperties clone() {
		return (ParagraphProperties) copy();
	}

	public String getStyle() {
		return (String) get(STYLE);
	}

	public void setStyle(String styleId) {
		put(STYLE, styleId);
	}

	public int getJc(int def) {
		return getInt(JC, def);
	}

	public void setJc(int jc) {
		put(JC, jc);
	}

	public int getInt(int key, int def) {
		return super.getInt(key, def);
	}

	public void setInt(int key, int value) {
		put(key, value);
	}

	public ListProperties getListProperties() {
		return (ListProperties) get(LIST);
	}

	public void setListProperties(ListProperties props) {
		put(LIST, props);
	}

	public ParaBorder getBorder(boolean create) {
		ParaBorder b = (ParaBorder) get(BORDER);
		if (b == null && create) {
			b = new ParaBorder();
			put(BORDER, b);
		}
		return b;
	}

	public void setMirrorIndents(boolean b) {
		put(MIRROR_INDENTS, b);
	}

	public void setWidowControl(boolean b) {
		put(WIDOW_CONTROL, b);
	}

	public void setWordWrap(boolean b) {
		put(WORD_WRAP, b);
	}
}
