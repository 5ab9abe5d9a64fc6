package com.tf.drawing;

import java.awt.Rectangle;

/** Bounds that can give the rectangle of a shape. */
public interface RectConvertible {

	Rectangle toRectangle(IShape shape);
}
