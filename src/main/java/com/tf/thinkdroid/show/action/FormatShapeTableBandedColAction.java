package com.tf.thinkdroid.show.action;

import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableProperties;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.undo.ShapeEdit;

/**
 * Turns the selected table's banded columns style option on or off.
 */
public final class FormatShapeTableBandedColAction extends ShowAction {

    public FormatShapeTableBandedColAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        ShowTableShape table = getActiveTable();
        if (table == null) {
            return false;
        }
        ShapeEdit edit = beginEdit(table);
        TableProperties p = table.getTableProperties();
        p.bandColumn = !p.bandColumn;
        return endEdit(edit);
    }
}
