/*
 * Wraps an output stream and counts the bytes passed through each write overload, so getSize
 * reports the total written since construction. close closes the wrapped stream, and
 * getOutputStream exposes it.
 */
package com.tf.spreadsheet.filter.biff;

import java.io.IOException;
import java.io.OutputStream;

public final class RecordOutputStream extends OutputStream {

    private OutputStream peer;

    /**
     * Grows only through this class's write methods; bytes written straight to the stream from
     * getOutputStream are not counted.
     */
    private int size;

    RecordOutputStream(OutputStream os) {
        peer = os;
    }

    @Override
    public final void write(byte[] b) throws IOException {
        peer.write(b);
        size += b.length;
    }

    @Override
    public final void write(int b) throws IOException {
        peer.write(b);
        size += 1;
    }

    @Override
    public final void write(byte[] b, int off, int length) throws IOException {
        peer.write(b, off, length);
        size += length;
    }

    public final int getSize() {
        return size;
    }

    @Override
    public final void close() throws IOException {
        peer.close();
    }

    public final OutputStream getOutputStream() {
        return peer;
    }

}
