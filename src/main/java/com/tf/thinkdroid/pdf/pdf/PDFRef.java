package com.tf.thinkdroid.pdf.pdf;

/**
 * An indirect reference: object number and generation.
 */
public final class PDFRef {
    public int num;
    public int gen;

    public PDFRef(int num, int gen) {
        this.num = num;
        this.gen = gen;
    }

    public final boolean equals(Object o) {
        return (o instanceof PDFRef) && ((PDFRef) o).num == num && ((PDFRef) o).gen == gen;
    }

    public final int hashCode() {
        return num * 31 + gen;
    }

    public final String toString() {
        return num + " " + gen + " R";
    }
}
