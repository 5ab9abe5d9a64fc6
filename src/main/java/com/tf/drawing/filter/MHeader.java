package com.tf.drawing.filter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The 8-byte header of a binary drawing record, little endian: version (low 4 bits) and instance
 * (high 12 bits) in 2 bytes, the record type in 2, and the length of the body in 4.
 */
public class MHeader implements Cloneable {

	public static final int SIZE = 8;

	public int version;
	public int instance;
	public int type;
	public long length;

	public MHeader(int version, int instance, int type, long length) {
		this.version = version;
		this.instance = instance;
		this.type = type;
		this.length = length;
	}

	/** Reads a header; null at the end of the stream. */
	public static MHeader read(InputStream in) throws IOException {
		int verInstance = in.read() | in.read() << 8;
		if (verInstance < 0) {
			return null;
		}
		int type = in.read() | in.read() << 8;
		long length = DFUtil.readSInt4(in.read(), in.read(), in.read(), in.read()) & 0xFFFFFFFFL;
		return new MHeader(verInstance & 0x0F, verInstance >>> 4, type, length);
	}

	public void write(OutputStream out) throws IOException {
		int verInstance = (version & 0x0F) | (instance & 0x0FFF) << 4;
		out.write(verInstance);
		out.write(verInstance >>> 8);
		out.write(type);
		out.write(type >>> 8);
		DFUtil.writeSInt4(out, (int) length);
	}

	public Object clone() {
		return new MHeader(version, instance, type, length);
	}
}
