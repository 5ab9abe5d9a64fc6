package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Inserts a column left of the selected cell's column.
 */
public final class FormatShapeTableInsertColumnLeftAction extends ShowAction {

    public FormatShapeTableInsertColumnLeftAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        return insertColumn(false);
    }
}
