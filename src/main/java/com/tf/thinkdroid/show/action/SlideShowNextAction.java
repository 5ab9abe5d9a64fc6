package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/** Shows the next slide of the slide show. */
public final class SlideShowNextAction extends ShowAction {

    public SlideShowNextAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        getActivity().getCore().gotoNextSlide();
        return false;
    }
}
