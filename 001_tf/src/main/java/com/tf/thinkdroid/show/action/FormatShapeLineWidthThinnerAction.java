package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * An editing action of the tool bar, registered by the editor. Shapes are selected and edited with
 * the shape editing of part 2 (issue 12), which gives this action its work; until then no shape is
 * ever selected and the action changes nothing.
 */
public final class FormatShapeLineWidthThinnerAction extends ShowAction {

    public FormatShapeLineWidthThinnerAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        return false;
    }
}
