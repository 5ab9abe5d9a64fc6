package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/** Lets go of the selected shape. */
public final class DeselectShapeAction extends ShowAction {

    public DeselectShapeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        ((ShowEditorActivity) getActivity()).setActiveShape(null);
        return false;
    }
}
