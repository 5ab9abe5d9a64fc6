package com.tf.thinkdroid.pdf.render;

/**
 * Receives the engine's updates (type codes as PDFHandler handles them) from the worker thread.
 */
public interface PDFObserver {
    void pdfUpdate(int updateType, int pageNum);

    boolean pdfCancelled();
}
