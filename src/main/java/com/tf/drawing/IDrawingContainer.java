package com.tf.drawing;

/** One drawing (a slide, a sheet, a page): its shapes, in the drawing group of its document. */
public interface IDrawingContainer {

	IDrawingGroupContainer getDrawingGroupContainer();

	int getLastShapeID();

	IShapeList getShapeList();

	IShape getBackground();
}
