package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Deletes the selected cell's column (a table keeps one).
 */
public final class FormatShapeTableDeleteColumnAction extends ShowAction {

    public FormatShapeTableDeleteColumnAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        return deleteColumn();
    }
}
