package com.tf.thinkdroid.show.doc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.show.event.StateChangeEvent;
import com.tf.thinkdroid.show.event.StateChangeListener;
import com.thinkfree.io.DocumentSession;

import java.util.ArrayList;

/**
 * A document that is read on a worker thread (OpenTask) while the editor shows what is read. Its
 * state tells how far: 0 not begun, 1 loading, 2 the document (page set-up, masters) is read,
 * 3 a slide is read (the event's value is its index), 4 loaded (or saved), 5 saving, 8 out of
 * memory (only the slides read so far stay), -1 failed (e holds why), -2 cancelled. Listeners
 * hear each change on the main thread.
 */
public class AsyncShowDoc {

    public int state = 0;
    public OpenTask openTask;
    public DocumentSession session;
    public String filePath;
    public boolean isNewFile;
    public boolean isTemplateFile;
    public Context context;
    public volatile ShowDoc doc;
    public Throwable e;
    public boolean modified;

    private int loadedSlideCount;
    private final ArrayList<StateChangeListener<Integer>> listeners = new ArrayList<StateChangeListener<Integer>>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AsyncShowDoc(DocumentSession session, String filePath, boolean isNewFile, boolean isTemplateFile, Context context) {
        this.session = session;
        this.filePath = filePath;
        this.isNewFile = isNewFile;
        this.isTemplateFile = isTemplateFile;
        this.context = context;
    }

    public void addStateChangeListener(StateChangeListener<Integer> l) {
        listeners.add(l);
    }

    /** Changes the state and tells the listeners; from another thread this is done on the main thread. */
    public void setState(int newState, int value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new StateSetter(newState, value));
            return;
        }
        int oldState = state;
        state = newState;
        if (newState == 3) {
            loadedSlideCount = Math.max(loadedSlideCount, value + 1);
        } else if (newState == 4 && doc != null && oldState != 5) {
            loadedSlideCount = doc.getSlideCount();
        }
        StateChangeEvent<Integer> event = new StateChangeEvent<Integer>(this, oldState, newState, value);
        for (StateChangeListener<Integer> l : new ArrayList<StateChangeListener<Integer>>(listeners)) {
            l.stateChanged(event);
        }
    }

    /** Sets a state on the main thread. */
    private final class StateSetter implements Runnable {
        private final int newState;
        private final int value;

        StateSetter(int newState, int value) {
            this.newState = newState;
            this.value = value;
        }

        public void run() {
            setState(newState, value);
        }
    }

    /**
     * Whether the DRM rules allow what the key names ("drm_edit_permission", "drm_file"). No DRM
     * agent is on this device (ThinkdroidDRMHandler), so no file carries rules: the default
     * answers.
     */
    public boolean getDrmRestriction(String key, boolean def) {
        return def;
    }

    /** The slides read so far (as the main thread has been told). */
    public int getLoadedSlideCount() {
        return loadedSlideCount;
    }

    /** The slides of the document: those read so far while it loads. */
    public int getTotalSlideCount() {
        return state == 4 || state == 5 ? doc.getSlideCount() : loadedSlideCount;
    }

    /** The slide of that index once it is read, else null. */
    public Slide getSlide(int index) {
        if (doc == null || index < 0 || index >= loadedSlideCount) {
            return null;
        }
        return doc.getSlide(index);
    }

    public boolean isComplete() {
        return state == 4;
    }

    public void setModified(boolean m) {
        modified = m;
    }

    /** Puts a new slide at the index (on the layout) of a loaded document. */
    public void insertSlide(Slide slide, int index, com.tf.show.doc.Layout layout) {
        slide.setDocument(doc);
        doc.getSlideList().insertSlide(slide, index);
        doc.setLayout(slide, layout);
        loadedSlideCount = doc.getSlideCount();
    }
}
