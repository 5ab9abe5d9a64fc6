package com.tf.write.model;

import com.tf.drawing.IClientBounds;

/**
 * The place of a floating shape of a write document, in twips: its left and top on the page that
 * holds its anchor (an offset of the main story, in the paragraph that the shape belongs to), its
 * width and height. A shape read from a file may be placed relative to the page's margins or to
 * its anchor's place in the text; the layout turns that into a place on the page when it first
 * lays the shape out. An inline picture stands in the text at its anchor: the layout gives it its
 * place in the line each time.
 */
public class WriteClientBounds implements IClientBounds {

	public static final int PAGE = 0;
	public static final int MARGIN = 1;
	public static final int ANCHOR = 2;

	public int anchor;
	public int x;
	public int y;
	public int width;
	public int height;
	/** What x and y are relative to: PAGE, MARGIN or ANCHOR. */
	public int relativeX;
	public int relativeY;
	/** Whether the shape stands in the text (wp:inline) rather than floating on the page. */
	public boolean inline;

	public WriteClientBounds(int anchor, int x, int y, int width, int height) {
		this.anchor = anchor;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public WriteClientBounds copy() {
		WriteClientBounds c = new WriteClientBounds(anchor, x, y, width, height);
		c.relativeX = relativeX;
		c.relativeY = relativeY;
		c.inline = inline;
		return c;
	}
}
