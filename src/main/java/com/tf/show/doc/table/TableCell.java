package com.tf.show.doc.table;

import com.tf.drawing.MSOColor;
import com.tf.show.doc.text.DefaultStyledDocument;

/**
 * A cell of a table: its text, its own fill colour (null: the table style's), and how many
 * columns and rows it spans; a cell covered by another's span is merged (its spans are 0).
 */
public class TableCell {

	private final TextBody textBody = new TextBody(new DefaultStyledDocument());

	public MSOColor fillColor;

	public int gridSpan = 1;

	public int rowSpan = 1;

	public TextBody getTextBody() {
		return textBody;
	}

	public boolean isMerged() {
		return gridSpan == 0 || rowSpan == 0;
	}
}
