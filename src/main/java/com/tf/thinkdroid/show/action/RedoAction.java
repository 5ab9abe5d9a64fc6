/*
 * Redoes the last undone edit through the editor's ShowUndoSupport, but only when the activity is
 * a ShowEditorActivity; other activities get false and no undo state is touched. The call returns
 * true only when redo succeeds. Marking the document modified also refreshes the editor toolbar.
 */
package com.tf.thinkdroid.show.action;

import com.tf.base.TFLog;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.undo.ShowUndoSupport;

import javax.swing.undo.CannotRedoException;

public final class RedoAction extends ShowAction {
    
    public RedoAction(ShowActivity activity, int actionType) {
        super(activity, R.id.show_action_redo);
    }

    @Override
    protected final void markModified() {
        super.markModified();
        
        // The cast assumes an editor activity, the same kind perform requires before it redoes
        // anything.
        ShowEditorActivity acitvity = (ShowEditorActivity) getActivity();
        acitvity.getModeHandler().updateToolbarState();
    }
    
    @Override
    protected final boolean perform(TFAction.Extras extras) {
        boolean result = false;
        
        ShowActivity activity= getActivity();
        
        // Non-editor activities fall through and return false.
        if (activity instanceof ShowEditorActivity) {
            ShowEditorActivity sea = (ShowEditorActivity) activity;
            ShowUndoSupport undoSupport = sea.getUndoSupport();
            // isUndoProcessing is true only around the redo call. The counters move one step from
            // redo to undo before the call and back when redo fails.
            undoSupport.isUndoProcessing = true;
            undoSupport.textEditModeUndoCount++;
            undoSupport.textEditModeRedoCount--;
            try {
                undoSupport.undoManager.redo();
            } catch (CannotRedoException e) {
                TFLog.warn(TFLog.Category.SHOW, "can not REDO");
                TFLog.warn(TFLog.Category.SHOW, e.getMessage(), e);
                // Undoes the counter shift and clears the flag before reporting failure, so a
                // failed redo leaves the undo state as it was.
                undoSupport.textEditModeUndoCount--;
                undoSupport.textEditModeRedoCount++;
                undoSupport.isUndoProcessing = false;
                return false;
            } 
            undoSupport.isUndoProcessing = false;
            
            // Returns true once redo succeeded.
            result = true;
        }
        
        return result;
    }
    
}
