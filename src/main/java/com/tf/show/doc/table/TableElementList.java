package com.tf.show.doc.table;

import java.util.ArrayList;

/** The rows of a table or the cells of a row, in order. */
public class TableElementList<T> {

	private final ArrayList<T> elements = new ArrayList<T>();

	public int size() {
		return elements.size();
	}

	public T get(int index) {
		return elements.get(index);
	}

	public void add(T element) {
		elements.add(element);
	}

	public void add(int index, T element) {
		elements.add(index, element);
	}

	public T remove(int index) {
		return elements.remove(index);
	}
}
