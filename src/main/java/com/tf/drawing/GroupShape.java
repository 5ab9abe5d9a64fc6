package com.tf.drawing;

/** A shape that holds other shapes. */
public class GroupShape extends AutoShape {

	private final ShapeRange children = new ShapeRange();

	public GroupShape() {
		setShapeType(0);
	}

	public ShapeRange getChildren() {
		return children;
	}

	/** This group or the shape of that id among its children, at any depth; else null. */
	public IShape findShape(long id) {
		if (getShapeID() == id) {
			return this;
		}
		for (int i = 0; i < children.size(); i++) {
			IShape s = children.get(i);
			if (s instanceof GroupShape) {
				IShape found = ((GroupShape) s).findShape(id);
				if (found != null) {
					return found;
				}
			} else if (s.getShapeID() == id) {
				return s;
			}
		}
		return null;
	}
}
