package com.tf.write.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the runs that carry tracked changes which are not shown (deleted text) apart from the text flow.
 */
public class AnnotationManager {

	private final List<Story.LeafElement> elements = new ArrayList<Story.LeafElement>();

	/** Adds a run of a tracked change; visible false for a run that the text flow hides. */
	public void addOnlyElement(Story.LeafElement element, boolean visible) {
		elements.add(element);
		element.hidden = !visible;
	}

	public List<Story.LeafElement> getElements() {
		return elements;
	}
}
