package com.tf.thinkdroid.pdf.pdf;

import org.apache.pdfbox.cos.COSStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * A /FlateDecode stream, inflated as it is read.
 */
public class FastFlateStream extends PDFStream {
    private final COSStream stream;
    private final InputStream[] in = new InputStream[1];

    FastFlateStream(PDFDict dict, COSStream stream) {
        super(dict);
        this.stream = stream;
    }

    public int read(byte[] buf, int off, int len) throws IOException {
        return readCOS(stream, in, buf, off, len);
    }
}
