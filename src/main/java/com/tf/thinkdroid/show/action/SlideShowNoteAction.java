package com.tf.thinkdroid.show.action;

import android.widget.TextView;

import com.tf.show.doc.Slide;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.widget.FrontBoard;

/** Shows the notes of the slide on show on the front board, or hides them when they are shown. */
public final class SlideShowNoteAction extends ShowAction {

    private FrontBoard board;

    public SlideShowNoteAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        ShowActivity activity = getActivity();
        if (board == null) {
            board = new FrontBoard(activity);
        }
        if (board.isShown()) {
            board.hide();
            return false;
        }
        Slide slide = activity.getCore().getDocumentController().getAsyncShowDoc().getSlide(activity.getCore().activeSlideIndex);
        String notes = slide == null ? null : slide.getNotesText();
        TextView text = new TextView(activity);
        text.setText(notes == null || notes.trim().length() == 0 ? activity.getString(R.string.show_msg_no_note) : notes);
        board.show(text, activity.getString(R.string.show_label_note));
        return false;
    }
}
