package com.tf.thinkdroid.pdf.pdf;

import java.io.IOException;

/**
 * Reads a DecryptStream through this plain stream type.
 */
public final class WrapDecryptStream extends PDFStream {
    private final DecryptStream stream;

    public WrapDecryptStream(DecryptStream stream) {
        super(stream.getDict());
        this.stream = stream;
    }

    public final int read(byte[] buf, int off, int len) throws IOException {
        return stream.read(buf, off, len);
    }
}
