package com.tf.drawing;

import java.util.ArrayList;

/** A list of shapes. */
public class ShapeRange implements IShapeList {

	private final ArrayList<IShape> shapes = new ArrayList<IShape>();

	public void add(IShape shape) {
		shapes.add(shape);
	}

	public IShape get(int index) {
		return shapes.get(index);
	}

	public int size() {
		return shapes.size();
	}

	public void clear() {
		shapes.clear();
	}
}
