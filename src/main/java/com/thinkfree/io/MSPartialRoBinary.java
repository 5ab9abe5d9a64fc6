package com.thinkfree.io;

import com.tf.io.ISeekable;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A part of another binary: length bytes from offset. Its streams know their position, and it
 * keeps the flag byte of the picture record it came from.
 */
public class MSPartialRoBinary extends RoBinary {

	private final RoBinary source;
	private final int offset;
	private final int length;
	private int flag;

	public MSPartialRoBinary(RoBinary source, int offset, int length) {
		this.source = source;
		this.offset = offset;
		this.length = length;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getFlag() {
		return flag;
	}

	@Override
	public int getSize() {
		return length;
	}

	@Override
	public InputStream createInputStream() throws IOException {
		InputStream in = source.createInputStream();
		long skipped = 0;
		while (skipped < offset) {
			long n = in.skip(offset - skipped);
			if (n <= 0) {
				break;
			}
			skipped += n;
		}
		return new PartStream(in);
	}

	private final class PartStream extends FilterInputStream implements ISeekable {
		private long pos;

		PartStream(InputStream in) {
			super(in);
		}

		public long getPointer() {
			return pos;
		}

		@Override
		public int read() throws IOException {
			if (pos >= length) {
				return -1;
			}
			int b = in.read();
			if (b >= 0) {
				pos++;
			}
			return b;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			if (pos >= length) {
				return -1;
			}
			int n = in.read(b, off, (int) Math.min(len, length - pos));
			if (n > 0) {
				pos += n;
			}
			return n;
		}

		@Override
		public long skip(long n) throws IOException {
			long s = in.skip(Math.min(n, length - pos));
			pos += s;
			return s;
		}

		@Override
		public int available() throws IOException {
			return (int) Math.min(in.available(), length - pos);
		}
	}
}
