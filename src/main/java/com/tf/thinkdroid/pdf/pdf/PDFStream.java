package com.tf.thinkdroid.pdf.pdf;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * A stream: its dictionary and its decoded (and decrypted) bytes, read in order.
 */
public abstract class PDFStream {
    protected PDFDict dict;

    protected PDFStream(PDFDict dict) {
        this.dict = dict;
    }

    public PDFDict getDict() {
        return dict;
    }

    /**
     * Reads up to len decoded bytes into buf at off; returns the count, or -1 at the end.
     */
    public abstract int read(byte[] buf, int off, int len) throws IOException;

    /**
     * The stream class for a parsed stream: DecryptStream in an encrypted document, FastFlateStream
     * for /FlateDecode, else the decoded bytes in a MemStream.
     */
    static PDFStream create(XRef xref, COSStream stream) {
        PDFDict dict = new PDFDict(xref, stream);
        if (xref.isEncrypted()) {
            return new DecryptStream(dict, stream);
        }
        COSBase filters = stream.getFilters();
        if (COSName.FLATE_DECODE.equals(filters)
                || (filters instanceof COSArray && ((COSArray) filters).indexOf(COSName.FLATE_DECODE) >= 0)) {
            return new FastFlateStream(dict, stream);
        }
        try {
            InputStream in = stream.createInputStream();
            try {
                byte[] bytes = in.readAllBytes();
                return new MemStream(bytes, 0, bytes.length, dict);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return new MemStream(new byte[0], 0, 0, dict);
        }
    }

    /**
     * Reads a parsed stream's decoded bytes, opened on the first read.
     */
    static int readCOS(COSStream stream, InputStream[] in, byte[] buf, int off, int len) throws IOException {
        if (in[0] == null) {
            in[0] = stream.createInputStream();
        }
        int n = in[0].read(buf, off, len);
        if (n < 0) {
            in[0].close();
        }
        return n;
    }
}
