package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.DefaultWriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteUndoManager;
import com.tf.write.model.AndroidDocument;
import com.tf.write.model.Range;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.util.InputContextResolver;

/**
 * Base of the character formatting actions: the subclass puts the run properties that change
 * into the extras, and doIt applies them to the selected text, or, without a selection, to the
 * text that is typed next. Disabled while a shape is selected and for read-only DRM files.
 */
public abstract class AbstractFont extends WriteEditorAction {

	private static final String EXTRA_RUN_PROPERTIES = "thinkdroid.write.action.extra.run_properties";

	public AbstractFont(WriteEditorActivity activity, int actionId) {
		super(activity, actionId);
	}

	public static void setExtraRunProperties(TFAction.Extras extras, RunProperties props) {
		extras.put(EXTRA_RUN_PROPERTIES, props);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		RunProperties delta = (RunProperties) extras.get(EXTRA_RUN_PROPERTIES);
		if (delta == null) {
			return;
		}
		AndroidDocument document = getActivity().getDocument();
		Range range = document.getSelection().current();
		if (range.isSelection()) {
			WriteUndoManager undo = ((DefaultWriteEditorActivity) getActivity()).getUndoManager();
			undo.beginEdit();
			document.applyRunProperties(range.mStory, range.getStartOffset(), range.getEndOffset(), delta);
			undo.endEdit();
			getActivity().getRootView().documentChanged();
		} else {
			RunProperties input = InputContextResolver.getInputContextRun(document).clone();
			input.putAll(delta);
			document.setInputRunProperties(input);
		}
	}

	@Override
	public boolean isEnabled() {
		WriteEditorActivity activity = getActivity();
		return super.isEnabled() && !activity.getDocument().isShapeSelected() && !activity.isReadOnlyDRMFile();
	}
}
