package com.tf.thinkdroid.write.editor.action;

import com.tf.drawing.IShape;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.DefaultWriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteTrackerView;
import com.tf.thinkdroid.write.editor.WriteUndoManager;

import java.util.Collections;
import java.util.List;

/**
 * Base of the shape formatting actions: the item's selection is turned into the subclass's data,
 * which changes the format of the selected shape (the tracker's target).
 */
public abstract class AbstractFormatShape extends WriteEditorAction {

	public AbstractFormatShape(WriteEditorActivity activity, int actionId) {
		super(activity, actionId);
	}

	/** Changes the shapes' format by the data; true if a shape changed. */
	protected abstract boolean changeFormat(List shapes, Object data, TFAction.Extras extras);

	/** The format data of the item's selection. */
	protected abstract Object selectionToData(Object selection);

	/** The change is one edit of the undo history. */
	@Override
	protected void doIt(TFAction.Extras extras) {
		Object data = selectionToData(getExtraSelected(extras));
		WriteUndoManager undo = ((DefaultWriteEditorActivity) getActivity()).getUndoManager();
		undo.beginEdit();
		if (changeFormat(getTargets(), data, extras)) {
			undo.endEdit();
			getActivity().getRootView().documentChanged();
		}
	}

	/** The selected shapes; null when no shape is selected. */
	protected List<IShape> getTargets() {
		WriteTrackerView trackerView = getActivity().getRootView() == null ? null : getActivity().getRootView().getTrackerView();
		IShape target = trackerView == null ? null : trackerView.getTargetShape();
		return target == null ? null : Collections.singletonList(target);
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled() && getActivity().isEditMode() && getTargets() != null;
	}
}
