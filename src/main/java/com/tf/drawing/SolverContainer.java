package com.tf.drawing;

import java.util.ArrayList;
import java.util.List;

/** The connector rules of a drawing. */
public class SolverContainer {

	private final ArrayList rules = new ArrayList();

	public List getRules() {
		return rules;
	}
}
