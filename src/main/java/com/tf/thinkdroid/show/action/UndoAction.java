package com.tf.thinkdroid.show.action;

import com.tf.base.TFLog;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.undo.ShowUndoSupport;

import javax.swing.undo.CannotUndoException;

/** Undoes the last edit (the counterpart of RedoAction). */
public final class UndoAction extends ShowAction {

    public UndoAction(ShowActivity activity, int actionType) {
        super(activity, R.id.show_action_undo);
    }

    @Override
    protected final void markModified() {
        super.markModified();
        ((ShowEditorActivity) getActivity()).getModeHandler().updateToolbarState();
    }

    @Override
    protected final boolean perform(TFAction.Extras extras) {
        ShowActivity activity = getActivity();
        if (!(activity instanceof ShowEditorActivity)) {
            return false;
        }
        ShowUndoSupport undoSupport = ((ShowEditorActivity) activity).getUndoSupport();
        undoSupport.isUndoProcessing = true;
        undoSupport.textEditModeUndoCount--;
        undoSupport.textEditModeRedoCount++;
        try {
            undoSupport.undoManager.undo();
        } catch (CannotUndoException e) {
            TFLog.warn(TFLog.Category.SHOW, "can not UNDO");
            TFLog.warn(TFLog.Category.SHOW, e.getMessage(), e);
            undoSupport.textEditModeUndoCount++;
            undoSupport.textEditModeRedoCount--;
            undoSupport.isUndoProcessing = false;
            return false;
        }
        undoSupport.isUndoProcessing = false;
        return true;
    }
}
