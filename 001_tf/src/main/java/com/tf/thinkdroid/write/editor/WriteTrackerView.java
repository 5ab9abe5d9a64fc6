package com.tf.thinkdroid.write.editor;

import com.tf.drawing.IShape;

/**
 * Keeps the shape that is selected in the editor (the one the shape formatting actions change).
 */
public class WriteTrackerView {

	private final AndroidEditorRootView mRootView;
	private IShape mTargetShape;

	public WriteTrackerView(AndroidEditorRootView rootView) {
		mRootView = rootView;
	}

	/** The selected shape, or null when the caret is in the text. */
	public IShape getTargetShape() {
		return mTargetShape;
	}

	/** Selects the shape (null: none); the document knows whether a shape is selected. */
	public void setTargetShape(IShape shape) {
		mTargetShape = shape;
		mRootView.getDocument().setShapeSelected(shape != null);
		invalidateTracker();
	}

	/** Shows the selected shape again after its format changed. */
	public void invalidateTracker() {
		mRootView.invalidate();
	}
}
