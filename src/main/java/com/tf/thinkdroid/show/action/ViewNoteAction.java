package com.tf.thinkdroid.show.action;

import android.app.AlertDialog;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Shows the notes of the active slide.
 */
public final class ViewNoteAction extends ShowAction {

    public ViewNoteAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        Slide slide = getActiveSlide();
        String notes = slide == null ? null : slide.getNotesText();
        if (notes == null || notes.trim().length() == 0) {
            notes = getActivity().getString(R.string.show_msg_no_note);
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.show_label_note).setMessage(notes)
                .setPositiveButton(R.string.show_label_ok, null).show();
        return false;
    }
}
