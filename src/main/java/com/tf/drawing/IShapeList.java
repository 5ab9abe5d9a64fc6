package com.tf.drawing;

/** An ordered list of shapes. */
public interface IShapeList {

	int size();

	IShape get(int index);
}
