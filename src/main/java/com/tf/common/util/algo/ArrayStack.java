package com.tf.common.util.algo;

import java.util.ArrayList;

/**
 * A stack on an array list: index 0 is the bottom.
 */
public class ArrayStack<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	public T push(T item) {
		add(item);
		return item;
	}

	public T pop() {
		return remove(size() - 1);
	}

	public T peek() {
		return get(size() - 1);
	}
}
