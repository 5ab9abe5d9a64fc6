package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.editor.DefaultWriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteTrackerView;
import com.tf.thinkdroid.write.editor.WriteUndoManager;

/**
 * The toolbar's undo and redo.
 */
public final class UndoRedo extends WriteEditModeAction {

	public UndoRedo(WriteEditorActivity activity, int id) {
		super(activity, id);
	}

	private WriteUndoManager getUndoManager() {
		return ((DefaultWriteEditorActivity) getActivity()).getUndoManager();
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		if (getActionID() == R.id.write_action_undo) {
			getUndoManager().undo();
		} else {
			getUndoManager().redo();
		}
		WriteTrackerView tracker = getActivity().getRootView().getTrackerView();
		if (tracker.getTargetShape() != null && !getActivity().getDocument().getShapes().contains(tracker.getTargetShape())) {
			tracker.setTargetShape(null);
		}
		getActivity().getRootView().documentChanged();
	}

	@Override
	public boolean isEnabled() {
		WriteUndoManager undo = getUndoManager();
		return super.isEnabled() && (getActionID() == R.id.write_action_undo ? undo.canUndo() : undo.canRedo());
	}
}
