package com.tf.thinkdroid.pdf.pdf;

import java.io.IOException;

/**
 * Reads a FastFlateStream through this plain stream type.
 */
public final class WrapFastFlateStream extends PDFStream {
    private final FastFlateStream stream;

    public WrapFastFlateStream(FastFlateStream stream) {
        super(stream.getDict());
        this.stream = stream;
    }

    public final int read(byte[] buf, int off, int len) throws IOException {
        return stream.read(buf, off, len);
    }
}
