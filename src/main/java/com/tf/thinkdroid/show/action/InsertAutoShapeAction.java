package com.tf.thinkdroid.show.action;

import com.tf.drawing.AutoShape;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Inserts an auto shape of the picked type (binary drawing numbering; a rectangle when none is given) in the middle of the active slide and selects it.
 */
public final class InsertAutoShapeAction extends ShowAction {

    public InsertAutoShapeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        Slide slide = getActiveSlide();
        if (slide == null) {
            return false;
        }
        Object selected = TFAction.getExtraSelected(extras);
        int type = selected instanceof Integer ? ((Integer) selected).intValue() : 1;
        return insertShape((AutoShape) slide.create(type, true, true), 0.25, 0.25);
    }
}
