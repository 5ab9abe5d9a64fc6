package com.tf.show.doc.drawingmodel;

import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.RectConvertible;

import java.awt.Rectangle;

/**
 * The bounds of a slide shape in twips on the slide (shapes inside groups too), with the shape's
 * rotation in degrees and its flips.
 */
public class ShowClientBounds implements IClientBounds, RectConvertible {

	public int x;
	public int y;
	public int width;
	public int height;
	public double rotation;
	public boolean flipH;
	public boolean flipV;

	public ShowClientBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Rectangle toRectangle(IShape shape) {
		return new Rectangle(x, y, width, height);
	}
}
