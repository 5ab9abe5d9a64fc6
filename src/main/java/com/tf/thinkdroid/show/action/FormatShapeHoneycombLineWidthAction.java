package com.tf.thinkdroid.show.action;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Gives the selected shape's line the width picked in the list (points, e.g. "1.5").
 */
public final class FormatShapeHoneycombLineWidthAction extends ShowAction {

    public FormatShapeHoneycombLineWidthAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        Object selected = TFAction.getExtraSelected(extras);
        if (selected == null) {
            return false;
        }
        return setLine(new IShape.Key[] {LineFormat.WIDTH}, new Object[] {Double.valueOf(String.valueOf(selected))});
    }
}
