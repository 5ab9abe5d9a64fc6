package com.tf.thinkdroid.pdf.pdf;

/**
 * A PDF string: its bytes as chars 0..255 (a leading FE FF marks UTF-16BE text).
 */
public final class PDFString {
    public String str;

    public PDFString(String str) {
        this.str = str;
    }

    public final String toString() {
        return str;
    }
}
