package com.tf.thinkdroid.pdf.pdf;

/**
 * A stream over bytes held in memory.
 */
public final class MemStream extends PDFStream {
    private final byte[] buf;
    private final int end;
    private int pos;

    public MemStream(byte[] buf, int start, int length, PDFDict dict) {
        super(dict);
        this.buf = buf;
        this.pos = start;
        this.end = start + length;
    }

    public final int read(byte[] dst, int off, int len) {
        if (pos >= end) {
            return -1;
        }
        int n = Math.min(len, end - pos);
        System.arraycopy(buf, pos, dst, off, n);
        pos += n;
        return n;
    }
}
