package com.tf.thinkdroid.show.action;

import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/** Edits the text of the selected shape (or the selected cell) in place. */
public final class EditTextAction extends ShowAction {

    public EditTextAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        ShowEditorActivity editor = (ShowEditorActivity) getActivity();
        DefaultStyledDocument doc = ShowTextUtils.getDocument(editor.getActiveShape());
        if (doc != null) {
            editor.getModeHandler().setTextEditMode(true, doc, null, null);
        }
        return false;
    }
}
