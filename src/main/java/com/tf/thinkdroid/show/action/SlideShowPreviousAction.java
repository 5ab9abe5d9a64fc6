package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/** Shows the previous slide of the slide show. */
public final class SlideShowPreviousAction extends ShowAction {

    public SlideShowPreviousAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        getActivity().getCore().gotoPreviousSlide();
        return false;
    }
}
