package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/** Ends the slide show; the editor comes back at the slide shown last. */
public final class SlideShowExitAction extends ShowAction {

    public SlideShowExitAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        getActivity().endFullScreenMode();
        return false;
    }
}
