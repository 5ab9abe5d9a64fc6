package com.tf.drawing.filter;

/** A record that holds data; a type with no record class of its own keeps its body in data. */
public class MAtom extends MRecord {

	public byte[] data;

	public MAtom(MHeader header) {
		super(header);
	}
}
