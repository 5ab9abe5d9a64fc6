package com.tf.thinkdroid.show.doc;

import com.tf.thinkdroid.common.concurrent.TaskListener;

import java.util.concurrent.CancellationException;

/**
 * Turns the steps of the open task into the document's states: progress (state, value) as it
 * reads, then loaded (4), out of memory after some slides (8), failed (-1, with the error) or
 * cancelled (-2).
 */
public class OpenHandler extends TaskListener.Adapter<Object, Object> {

    private final AsyncShowDoc doc;

    public OpenHandler(AsyncShowDoc doc) {
        this.doc = doc;
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        doc.setState(((Integer) values[0]).intValue(), ((Integer) values[1]).intValue());
    }

    @Override
    public void onPostExecute(Object result) {
        doc.openTask = null;
        if (result instanceof OutOfMemoryError && doc.getLoadedSlideCount() > 0) {
            doc.e = (Throwable) result;
            doc.setState(8, -1);
        } else if (result instanceof CancellationException) {
            doc.setState(-2, -1);
        } else if (result instanceof Throwable) {
            doc.e = (Throwable) result;
            doc.setState(-1, -1);
        } else {
            doc.setState(4, -1);
        }
    }

    @Override
    public void onCancelled() {
        doc.openTask = null;
        doc.setState(-2, -1);
    }
}
