package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Inserts a row above the selected cell's row.
 */
public final class FormatShapeTableInsertRowUpAction extends ShowAction {

    public FormatShapeTableInsertRowUpAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        return insertRow(false);
    }
}
