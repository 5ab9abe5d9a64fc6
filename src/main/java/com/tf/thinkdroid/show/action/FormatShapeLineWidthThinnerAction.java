package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Makes the selected shape's line half a point thinner (down to no width).
 */
public final class FormatShapeLineWidthThinnerAction extends ShowAction {

    public FormatShapeLineWidthThinnerAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        return addLineWidth(-0.5);
    }
}
