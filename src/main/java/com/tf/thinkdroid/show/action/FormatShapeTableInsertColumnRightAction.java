package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Inserts a column right of the selected cell's column.
 */
public final class FormatShapeTableInsertColumnRightAction extends ShowAction {

    public FormatShapeTableInsertColumnRightAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        return insertColumn(true);
    }
}
