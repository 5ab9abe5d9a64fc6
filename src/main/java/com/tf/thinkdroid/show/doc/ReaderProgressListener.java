package com.tf.thinkdroid.show.doc;

import com.tf.show.doc.ShowDoc;
import com.tf.show.filter.ShowParserListener;

/**
 * Hears the reader of an AsyncShowDoc and hands its steps to the open handler as states: the
 * document begun (2), a slide read (3 with its index).
 */
public class ReaderProgressListener implements ShowParserListener {

    private final AsyncShowDoc asyncShowDoc;
    private final OpenHandler handler;

    public ReaderProgressListener(AsyncShowDoc asyncShowDoc, OpenHandler handler) {
        this.asyncShowDoc = asyncShowDoc;
        this.handler = handler;
    }

    public void documentStarted(ShowDoc doc) {
        asyncShowDoc.doc = doc;
        handler.onProgressUpdate(new Object[] { Integer.valueOf(2), Integer.valueOf(-1) });
    }

    public void slideRead(ShowDoc doc, int index) {
        handler.onProgressUpdate(new Object[] { Integer.valueOf(3), Integer.valueOf(index) });
    }

    public void documentEnded(ShowDoc doc) {
    }
}
