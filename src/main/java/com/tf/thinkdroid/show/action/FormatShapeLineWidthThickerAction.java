package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Makes the selected shape's line half a point thicker (up to 32 points).
 */
public final class FormatShapeLineWidthThickerAction extends ShowAction {

    public FormatShapeLineWidthThickerAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        return addLineWidth(0.5);
    }
}
