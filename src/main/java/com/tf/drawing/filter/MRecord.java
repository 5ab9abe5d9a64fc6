package com.tf.drawing.filter;

/** A binary drawing record: a header and a body; an atom holds data, a container records. */
public abstract class MRecord {

	private MHeader header;

	public MRecord(MHeader header) {
		this.header = header != null ? header : new MHeader(0, 0, 0, 0);
	}

	public MHeader getHeader() {
		return header;
	}

	public void setRecordVerInstance(int version, int instance) {
		header.version = version;
		header.instance = instance;
	}

	public void setRecordLength(long length) {
		header.length = length;
	}

	public long getRecordLength() {
		return header.length;
	}

	public int getRecordInstance() {
		return header.instance;
	}

	public int getRecordType() {
		return header.type;
	}
}
