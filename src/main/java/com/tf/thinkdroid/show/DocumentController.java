package com.tf.thinkdroid.show;

import com.tf.thinkdroid.show.doc.AsyncShowDoc;

/** Holds the document that the core shows. */
public class DocumentController {

    public AsyncShowDoc asyncShowDoc;

    public void setAsyncShowDoc(AsyncShowDoc doc) {
        asyncShowDoc = doc;
    }

    public AsyncShowDoc getAsyncShowDoc() {
        return asyncShowDoc;
    }
}
