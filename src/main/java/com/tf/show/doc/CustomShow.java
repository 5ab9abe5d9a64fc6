/*
 * Pairs a required name with an ordered list of slide ids. equals and hashCode both use the name
 * and the id sequence, so two shows match only when they have the same ids in the same order.
 */
package com.tf.show.doc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CustomShow{

	public final String name;

	public final List<Integer> slideIds;
	

	public CustomShow(String name, Integer[] slideIds) {
		if(name == null) {
			throw new IllegalArgumentException("The name of a custom show cannot be null.");
		}
		this.name = name;
		// The array elements are copied into a new list, so later writes to the caller's array do
		// not reach this show.
		this.slideIds = new ArrayList(slideIds.length);
		Collections.addAll(this.slideIds, slideIds);
	}

	
	public final String toString() {
		return "CustomShow(" + name + "): " + slideIds;
	}
	
	
	public final boolean equals(Object obj) {
		boolean ret = false;
		if(obj instanceof CustomShow) {
			CustomShow cs = (CustomShow)obj;
			ret = name.equals(cs.name) && slideIds.equals(cs.slideIds);
		}
		return ret;
	}

	public final int hashCode() {
		return name.hashCode() * 31 + slideIds.hashCode();
	}
}
