package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/** Starts the slide show from the active slide. */
public final class FullScreenAction extends ShowAction {

    public FullScreenAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        getActivity().startFullScreenMode();
        return false;
    }
}
