package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Deletes the selected cell's row (a table keeps one).
 */
public final class FormatShapeTableDeleteRowAction extends ShowAction {

    public FormatShapeTableDeleteRowAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        return deleteRow();
    }
}
