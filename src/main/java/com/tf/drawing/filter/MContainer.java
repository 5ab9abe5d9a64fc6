package com.tf.drawing.filter;

import java.util.ArrayList;
import java.util.List;

/** A record whose body is other records, in the order added. */
public class MContainer extends MRecord {

	private final ArrayList<MRecord> children = new ArrayList<MRecord>();

	public MContainer(MHeader header) {
		super(header);
	}

	public void addChild(MRecord record) {
		children.add(record);
	}

	public List<MRecord> getChildren() {
		return children;
	}
}
