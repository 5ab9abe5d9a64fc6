package com.tf.thinkdroid.show;

/** Whether the active slide's notes are shown beside it. */
public class NotesHandler {

    private boolean visible;

    public boolean isNotesVisible() {
        return visible;
    }

    void showNotes(boolean visible) {
        this.visible = visible;
    }
}
