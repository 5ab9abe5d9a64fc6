package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Inserts a row below the selected cell's row.
 */
public final class FormatShapeTableInsertRowBelowAction extends ShowAction {

    public FormatShapeTableInsertRowBelowAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        return insertRow(true);
    }
}
