package com.tf.thinkdroid.show;

import com.tf.drawing.MSOColor;
import com.tf.show.doc.text.AttributeSet;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.ShowStyleConstants;
import com.tf.thinkdroid.drawing.util.TypeConverter;

/**
 * The formatting of a range of a text, as the text editor's toolbar shows it: a value that the
 * range's runs share, or none ("-" for the size, null for the colour, false for a flag) where
 * they differ. An empty range reads the run before it.
 */
public class ShowFontState {

	/** The first paragraph's alignment: 0 left, 1 centre, 2 right, 3 justified. */
	public int align;

	private String fontSize;
	private boolean bold = true;
	private boolean italic = true;
	private boolean superscript = true;
	private boolean subscript = true;
	private Integer fontColor;
	private boolean bullet;
	private int level;

	public ShowFontState(DefaultStyledDocument doc, int start, int end) {
		int from = start == end ? Math.max(0, start - 1) : start;
		int to = Math.max(end, from + 1);
		boolean first = true;
		for (int pos = from; pos < to;) {
			AttributeSet a = doc.getCharacterElement(pos).getAttributes();
			String size = String.valueOf(Math.round(ShowStyleConstants.getFontSize(a)));
			MSOColor c = ShowStyleConstants.getFontColor(a);
			Integer color = c == null ? Integer.valueOf(0xFF000000) : Integer.valueOf(TypeConverter.convert(c, 1, doc.getShapeObject()));
			if (first) {
				fontSize = size;
				fontColor = color;
			} else {
				fontSize = size.equals(fontSize) ? fontSize : "-";
				fontColor = color.equals(fontColor) ? fontColor : null;
			}
			first = false;
			bold &= ShowStyleConstants.isBold(a);
			italic &= ShowStyleConstants.isItalic(a);
			superscript &= ShowStyleConstants.getBaseline(a) > 0;
			subscript &= ShowStyleConstants.getBaseline(a) < 0;
			int next = doc.getCharacterElement(pos).getEndOffset();
			pos = next > pos ? next : pos + 1;
		}
		AttributeSet paragraph = doc.getParagraphElement(start).getAttributes();
		align = ShowStyleConstants.getAlignment(paragraph);
		bullet = ShowStyleConstants.isBullet(paragraph);
		level = ShowStyleConstants.getLevel(paragraph);
	}

	public String getFontSize() {
		return fontSize;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public boolean isSuperscript() {
		return superscript;
	}

	public boolean isSubscript() {
		return subscript;
	}

	public Integer getFontColor() {
		return fontColor;
	}

	public boolean isBullet() {
		return bullet;
	}

	/** Paragraph levels go from 0 to 4, as the indent items step them. */
	public boolean increaseLevelable() {
		return level < 4;
	}

	public boolean decreaseLevelable() {
		return level > 0;
	}
}
