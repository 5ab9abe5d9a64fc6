package com.tf.thinkdroid.show;

import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.event.StateChangeEvent;
import com.tf.thinkdroid.show.event.StateChangeListener;
import com.tf.thinkdroid.show.view.SlideViewProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The core of a show activity: its document controller, the active slide and the listeners of
 * document states and of active slide changes.
 */
public class Show implements SlideViewProvider {

    final ShowActivity activity;
    private final DocumentController documentController = new DocumentController();

    public int activeSlideIndex = 0;
    public List<StateChangeListener<Integer>> documentStateChangeListeners = new ArrayList<StateChangeListener<Integer>>();
    public List<StateChangeListener<Integer>> activeSlideChangeListeners = new ArrayList<StateChangeListener<Integer>>();

    public Show(ShowActivity activity) {
        this.activity = activity;
    }

    public DocumentController getDocumentController() {
        return documentController;
    }

    public String getFilePath() {
        AsyncShowDoc doc = documentController.getAsyncShowDoc();
        return doc == null ? null : doc.filePath;
    }

    public String getFileName() {
        String path = getFilePath();
        return path == null ? null : new java.io.File(path).getName();
    }

    public void addActiveSlideChangeListener(StateChangeListener<Integer> l) {
        activeSlideChangeListeners.add(l);
    }

    public int getSlideIndex() {
        return activeSlideIndex;
    }

    /** The slides that can be shown: the loaded ones. */
    private int getSlideCount() {
        AsyncShowDoc doc = documentController.getAsyncShowDoc();
        return doc == null ? 0 : doc.getLoadedSlideCount();
    }

    public void gotoNextSlide() {
        int next = activeSlideIndex + 1;
        while (next < getSlideCount() && !isShown(next)) {
            next++;
        }
        gotoSlide(next);
    }

    public void gotoPreviousSlide() {
        int previous = activeSlideIndex - 1;
        while (previous >= 0 && !isShown(previous)) {
            previous--;
        }
        gotoSlide(previous);
    }

    /** The slide show steps over hidden slides; the editor reaches every slide. */
    private boolean isShown(int index) {
        return !activity.isFullScreenMode() || documentController.getAsyncShowDoc().getSlide(index).isVisible();
    }

    /** Makes the slide active and tells the active slide listeners; an index out of range is ignored. */
    public void gotoSlide(int index) {
        if (index < 0 || index >= getSlideCount() || index == activeSlideIndex) {
            return;
        }
        int old = activeSlideIndex;
        activeSlideIndex = index;
        StateChangeEvent<Integer> e = new StateChangeEvent<Integer>(this, old, index);
        for (StateChangeListener<Integer> l : new ArrayList<StateChangeListener<Integer>>(activeSlideChangeListeners)) {
            l.stateChanged(e);
        }
    }

    /** Enables the items that need a loaded document. */
    public void setActionsState(IActionbarManager m) {
        AsyncShowDoc doc = documentController.getAsyncShowDoc();
        boolean loaded = doc != null && doc.getLoadedSlideCount() > 0;
        m.setEnabled(R.id.show_action_slideshow, loaded);
    }
}
