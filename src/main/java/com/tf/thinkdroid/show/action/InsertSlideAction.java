package com.tf.thinkdroid.show.action;

import com.tf.show.doc.Layout;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;

/**
 * Inserts an empty slide after the active one, on its layout, and makes it active.
 */
public final class InsertSlideAction extends ShowAction {

    public InsertSlideAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        Slide active = getActiveSlide();
        AsyncShowDoc doc = getActivity().getCore().getDocumentController().getAsyncShowDoc();
        if (active == null || !doc.isComplete()) {
            return false;
        }
        ShowDoc showDoc = doc.doc;
        Slide slide = new Slide(showDoc);
        Layout layout = showDoc.getLayout(active);
        doc.insertSlide(slide, getActivity().getCore().activeSlideIndex + 1, layout);
        ((ShowEditorActivity) getActivity()).getUndoSupport().addTextUndoableListener(slide);
        getActivity().getCore().gotoSlide(getActivity().getCore().activeSlideIndex + 1);
        ((ShowEditorActivity) getActivity()).refreshSlide();
        return true;
    }
}
